/*
 * Stores the id of the banner the user closed under one key in the "banner" preferences. The id
 * reads as -1 when nothing was stored or the preferences are unavailable.
 */
package sf;

import android.content.SharedPreferences;

/**
 * The banner the user closed (its id; -1 when none).
 */
public final class BannerPreferences {

    private static final BannerPreferences INSTANCE = new BannerPreferences();

    private BannerPreferences() {
    }

    public static BannerPreferences getInstance() {
        return INSTANCE;
    }

    public long getClosedBannerId() {
        SharedPreferences prefs = PreferenceStore.prefs("banner");
        return prefs == null ? -1L : prefs.getLong("closed_banner_id", -1L);
    }

    public void setClosedBannerId(long id) {
        SharedPreferences prefs = PreferenceStore.prefs("banner");
        // Without preferences the id is dropped, and a later read gives -1.
        if (prefs != null) {
            prefs.edit().putLong("closed_banner_id", id).apply();
        }
    }
}
