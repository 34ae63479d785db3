package unnamed;

/**
 * Text checks the app's services share.
 */
public final class Strings {

	private Strings() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
