package sf;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.app.SFApplication;

/**
 * The app's small preference files, by type. Without a running app (no application context)
 * nothing is stored and every value reads as its default.
 */
public final class PreferenceStore {

    public enum Type {
        LIFECYCLE_PREF
    }

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private final LifecyclePreferences lifecyclePreferences = new LifecyclePreferences();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public Object get(Type type) {
        switch (type) {
            case LIFECYCLE_PREF:
                return lifecyclePreferences;
            default:
                throw new IllegalArgumentException(String.valueOf(type));
        }
    }

    /** The preference file of that name, or null while no application runs. */
    static SharedPreferences prefs(String name) {
        Context context = SFApplication.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
