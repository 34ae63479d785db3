package sf;

import android.content.SharedPreferences;

/**
 * Flags kept over the app's lifetime (what was logged or shown once).
 */
public class LifecyclePreferences {

    public enum Key {
        LOG_BANNER_ASSET_SHOWN
    }

    public boolean isSet(Key key) {
        SharedPreferences prefs = PreferenceStore.prefs("lifecycle");
        return prefs != null && prefs.getBoolean(key.name(), false);
    }

    public void set(Key key, boolean value) {
        SharedPreferences prefs = PreferenceStore.prefs("lifecycle");
        if (prefs != null) {
            prefs.edit().putBoolean(key.name(), value).apply();
        }
    }
}
