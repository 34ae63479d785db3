package unnamed;

/** An amount that can't be shown (none is known). */
public class FormatException extends Exception {

	public FormatException(final String message) {
		super(message);
	}
}
