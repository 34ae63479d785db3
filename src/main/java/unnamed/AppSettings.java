package unnamed;

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

/**
 * What the user has set, as the older smob screens read it.
 */
public class AppSettings {

	private static final AppSettings INSTANCE = new AppSettings();

	/** A PIN has been saved before. */
	public boolean pinSaved = false;

	/** The debug-only functions (the photo screen's save-to-all button); off in this build. */
	public static boolean debugFeature = false;

	public static AppSettings getInstance() {
		return INSTANCE;
	}

	/** A stored setting of the app's key-value store, or null when none is stored. */
	public String get(final String key) throws BankingException {
		try {
			return DefaultKeyValueDbAdapter.getInstance().loadStringValue(key);
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	private static final String KEY_GIROGO_HINT = "GIROGO_HINT_SHOWN";

	/** The girogo hint has been confirmed (read from the key-value store when first asked). */
	public boolean girogoHintShown = DefaultKeyValueDbAdapter.getInstance() != null
			&& DefaultKeyValueDbAdapter.getInstance().loadBooleanValueIgnoreException(KEY_GIROGO_HINT, false);

	/** The user confirmed the girogo hint: it is not shown again. */
	public void confirmGirogoHint() throws BankingException {
		girogoHintShown = true;
		try {
			DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(KEY_GIROGO_HINT, true);
		} catch (SFSQLiteException | RuntimeException e) {
			throw new BankingException(com.jaldavik.mobile.android.base.lib.HinweisCode.UNBEKANNT, e);
		}
	}
}
