package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.base.app.AppUtils;

/**
 * The app's registry the older smob screens reach their shared state through. {@link Holder}
 * hands out the session the screen in front is attached to; the facets below hold the settings
 * the screens read.
 */
public final class AccountRegistry {

	/** The screens' input settings. */
	public static final Config config = new Config();

	/** The build's version. */
	public static final BuildInfo buildConfig = new BuildInfo();

	/** What the user has set. */
	public static final AppSettings settings = new AppSettings();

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

		/** A build without the maker's name in its texts; this build carries it. */
		public boolean whiteLabel = false;

		public boolean isWhiteLabel() {
			return whiteLabel;
		}

		public boolean isTablet(Context context) {
			return DeviceUtil.isTablet(context);
		}
	}

	public static final class BuildInfo {

		/**
		 * The app's version name; without the build suffix (after a '-' or ' ') unless asked for,
		 * with the "v" prefix only when asked for.
		 */
		public String getVersion(boolean withBuild, boolean withPrefix) {
			String version = AppUtils.getVersionName();
			if (version == null) {
				version = "";
			}
			if (!withBuild) {
				version = version.split("[- ]")[0];
			}
			return withPrefix ? "v" + version : version;
		}
	}
}
