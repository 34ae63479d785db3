package sf;

/**
 * A category of that name already stands under the same parent.
 */
public class DuplicateNameException extends Exception {

    public DuplicateNameException(String name) {
        super(name);
    }
}
