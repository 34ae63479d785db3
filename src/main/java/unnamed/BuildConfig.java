package unnamed;

/** The build's kinds: the licence a copy of the app runs under. */
public final class BuildConfig {

	private BuildConfig() {
	}

	/** NONE: the build asks no licence server; FREE until a licence is confirmed. */
	public enum LicenseType {
		NONE, FREE, FULL, FLAT
	}

	/** The app's edition: FULL with a full or flat licence, else FREE. */
	public enum Edition {
		FREE, FULL
	}
}
