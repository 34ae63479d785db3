package sf;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;

/** What the older start screen sets up before its branding is read: the branding preferences. */
public final class AppInitializer {

	private AppInitializer() {
	}

	public static void initialize() {
		BrandingPreferences.init();
	}
}
