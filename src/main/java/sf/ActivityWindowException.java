package sf;

/** The screen has no window to set up (see {@link ActivityWindowHelper}). */
public class ActivityWindowException extends Exception {

	public ActivityWindowException(String message) {
		super(message);
	}
}
