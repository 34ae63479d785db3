package unnamed;

/**
 * What an error dialog of handy2handy's older screens shows: its title and message, which the
 * dialog's owner may change before it opens.
 */
public class DialogSpec {

	public CharSequence title;
	public CharSequence message;

	public DialogSpec(CharSequence title, CharSequence message) {
		this.title = title;
		this.message = message;
	}
}
