package sf;

import android.content.SharedPreferences;

/**
 * Switches for optional parts of the banking screens (off unless set).
 */
public final class FeatureToggles {

    private static final FeatureToggles INSTANCE = new FeatureToggles();

    private FeatureToggles() {
    }

    public static FeatureToggles getInstance() {
        return INSTANCE;
    }

    /** Whether the account overview shows the content server's banner. */
    public boolean isBannerEnabled() {
        SharedPreferences prefs = PreferenceStore.prefs("feature_toggles");
        return prefs != null && prefs.getBoolean("banner", false);
    }

    /** Whether the numbered optional feature is switched on. */
    public boolean isEnabled(int feature) {
        SharedPreferences prefs = PreferenceStore.prefs("feature_toggles");
        return prefs != null && prefs.getBoolean("feature_" + feature, false);
    }

    /** The named optional features. */
    public enum Feature {
        /** Documents shared with the app go to photo transfer. */
        DOCUMENT_SHARING,
        /** Account entries of the TAN app open that app. */
        TAN_APP,
        /** Users of mobile TAN are offered the move to pushTAN. */
        SMS_PUSH
    }

    public boolean isEnabled(Feature feature) {
        SharedPreferences prefs = PreferenceStore.prefs("feature_toggles");
        return prefs != null && prefs.getBoolean("feature_" + feature.name(), false);
    }
}
