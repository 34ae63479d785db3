package sf;

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

/**
 * Values the app keeps in its key-value store (from the bank's configuration), null when none
 * is stored or the store is closed.
 */
final class StoredValues {

    private StoredValues() {
    }

    static String load(String key) {
        try {
            String value = DefaultKeyValueDbAdapter.getInstance().loadStringValue(key);
            return value == null || value.isEmpty() ? null : value;
        } catch (SFSQLiteException | RuntimeException e) {
            return null;
        }
    }
}
