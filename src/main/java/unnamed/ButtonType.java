package unnamed;

/**
 * The kinds of a content page's buttons, as the detail screen switches on them.
 */
public final class ButtonType {

	public static final int UNKNOWN = 0;
	public static final int APPOINTMENT = 1;
	public static final int CONTACT = 2;
	public static final int MESSAGE = 3;
	public static final int CALL = 4;
	public static final int CUSTOM = 5;

	private ButtonType() {
	}

	/** The server's button type: an info button sends a message, a callback button calls. */
	public static int of(com.jaldavik.mobile.android.sfpcontent.response.ButtonType type) {
		if (type == null) {
			return UNKNOWN;
		}
		switch (type) {
			case APPOINTMENT:
				return APPOINTMENT;
			case CONTACT:
				return CONTACT;
			case INFO:
				return MESSAGE;
			case CALLBACK:
				return CALL;
			case CUSTOM:
				return CUSTOM;
			default:
				return UNKNOWN;
		}
	}
}
