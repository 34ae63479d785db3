package unnamed;

/**
 * A provider can't do what was asked: it can't attach, or a value its result doesn't carry was read.
 */
public class ProviderException extends Exception {

    public ProviderException(String message) {
        super(message);
    }
}
