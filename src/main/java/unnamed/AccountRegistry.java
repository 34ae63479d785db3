package unnamed;

/**
 * The app's registry the older smob screens reach their shared state through. {@link Holder}
 * hands out the session the screen in front is attached to; the facets below hold the settings
 * the screens read.
 */
public final class AccountRegistry {

	/** The screens' input settings. */
	public static final Config config = new Config();

	/** What the user has set. */
	public static final AppSettings settings = new AppSettings();

	/** The user's girogo contracts. */
	public static final GirogoData girogoData = new GirogoData();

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

	public static final class Config {

		/** The PIN entry opens the keyboard with its window. */
		public boolean autoShowKeyboard = true;

		/** Checking "save PIN" warns even when a PIN was saved before. */
		public boolean alwaysWarnSavePin = false;
	}
}
