package unnamed;

/**
 * The app's registry the older smob screens reach their shared state through. {@link Holder}
 * hands out the session the screen in front is attached to.
 */
public final class AccountRegistry {

	private AccountRegistry() {
	}

	/** Holds the app's one session. */
	public static final class Holder {

		private Holder() {
		}

		public static AppSessionHolder get() {
			return AppSessionHolder.getInstance();
		}
	}
}
