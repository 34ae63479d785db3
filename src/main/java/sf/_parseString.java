package sf;

/** The bank choice's input check while typing. */
public final class _parseString {

	private _parseString() {
	}

	/** The text is a whole bank code or BIC. */
	public static boolean asInterface(String text) {
		return AnnotationMap.isComplete(text);
	}
}
