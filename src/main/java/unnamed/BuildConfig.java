package unnamed;

/** The build's kinds: the licence a copy of the app runs under. */
public final class BuildConfig {

	private BuildConfig() {
	}

	/** NONE: the build asks no licence server; FREE until a licence is confirmed. */
	public enum LicenseType {
		NONE, FREE, FULL, FLAT
	}
}
