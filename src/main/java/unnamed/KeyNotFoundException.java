package unnamed;

/** A key (a licence or service key of the app's resources) that the build holds no value for. */
public class KeyNotFoundException extends Exception {

	public KeyNotFoundException(final String message) {
		super(message);
	}
}
