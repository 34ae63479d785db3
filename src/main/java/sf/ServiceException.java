package sf;

/**
 * A service of the app failed.
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
