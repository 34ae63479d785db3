package sf;

/** The bank choice's input check while typing. */
public final class BankInputCheck {

	private BankInputCheck() {
	}

	/** The text is a whole bank code or BIC. */
	public static boolean isComplete(String text) {
		return BankInput.isComplete(text);
	}
}
