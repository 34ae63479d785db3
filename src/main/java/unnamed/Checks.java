package unnamed;

/** Argument checks of the older smob screens. */
public final class Checks {

	private Checks() {
	}

	/** The value, which must not be null. */
	public static <T> T notNull(final T value) {
		if (value == null) {
			throw new NullPointerException();
		}
		return value;
	}
}
