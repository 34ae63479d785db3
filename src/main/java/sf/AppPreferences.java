/*
 * Reads and writes app-wide flags and strings in the preferences file named app_preferences,
 * through one shared instance. Each call fetches the file from PreferenceStore anew. When that
 * returns null, reads give the caller's default and writes are dropped without notice.
 */
package sf;

import android.content.SharedPreferences;

import unnamed.BankingException;

/**
 * The app's own settings (flags and values the screens keep between starts). Without a running
 * app nothing is stored and every value reads as its default.
 */
public final class AppPreferences {

    private static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) throws BankingException {
        SharedPreferences prefs = PreferenceStore.prefs("app_preferences");
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) throws BankingException {
        SharedPreferences prefs = PreferenceStore.prefs("app_preferences");
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) throws BankingException {
        SharedPreferences prefs = PreferenceStore.prefs("app_preferences");
        if (prefs != null) {
            // apply() returns before the value reaches disk. A read right after still sees the new
            // value in memory.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putString(String key, String value) throws BankingException {
        SharedPreferences prefs = PreferenceStore.prefs("app_preferences");
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
