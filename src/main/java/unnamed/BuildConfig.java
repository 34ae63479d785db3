package unnamed;

/** The build's kinds: the licence a copy of the app runs under, its version and its slide menu's functions. */
public final class BuildConfig {

	BuildConfig() {
	}

	/** The build shows general ads (the channel's offers). */
	public boolean adsSupported = true;

	/** The slide menu offers banking, the gift cards, the teasers and the newer charting. */
	public boolean bankEnabled = true;
	public boolean giftCardEnabled = true;
	public boolean teaserVisible = true;
	public boolean useNewCharting = true;
	/** Functions this build does not offer in the slide menu. */
	public boolean productEnabled = false;
	public boolean prepaidEnabled = false;
	public boolean stateEnabled = false;

	/** The menu opens as the slide menu. */
	public MenuController.Mode defaultMode = MenuController.Mode.SLIDE;

	/** The piggy bank's entry (CBS) is offered; not in this build. */
	public boolean isCbsEnabled() {
		return false;
	}

	/**
	 * The app's version name; without the build suffix (after a '-' or ' ') unless asked for,
	 * with the "v" prefix only when asked for.
	 */
	public String getVersion(boolean withBuild, boolean withPrefix) {
		String version = com.jaldavik.mobile.android.base.app.AppUtils.getVersionName();
		if (version == null) {
			version = "";
		}
		if (!withBuild) {
			version = version.split("[- ]")[0];
		}
		return withPrefix ? "v" + version : version;
	}

	/** The older screens' up arrow leads back. */
	public boolean isBackNavigationEnabled() {
		return true;
	}

	/** The settings' edition (FULL only with a full or flat licence). */
	public Edition getEdition() {
		return AccountRegistry.settings.getEdition();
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
