package unnamed;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.PreferenceManager;

/**
 * What the user has set, as the older smob screens read it.
 */
public class AppSettings {

	private static final AppSettings INSTANCE = new AppSettings();

	/** A PIN has been saved before. */
	public boolean pinSaved = false;

	/** The migration notice is not shown again. */
	public boolean osPlusMigInfoShown = false;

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

	public boolean isTablet() {
		return AppUtils.isTablet();
	}

	/** The e-mail address of the account's SEPA business card, "" when none is stored. */
	public String getEmail(com.jaldavik.smob.android.model.Konto account) {
		return PreferenceManager.getInstance().getSepaCardEmailAddressForIban(account);
	}

	/** Stores one changed setting in the app's preference store. */
	public void save(Entry entry) throws BankingException {
		try {
			if ("osPlusMigInfoShown".equals(entry.key)) {
				PreferenceManager.getInstance().setOsPlusMigInfoShouldHide(Boolean.TRUE.equals(entry.value));
			}
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	/** A setting's key and its new value. */
	public static final class Entry {
		public final String key;
		public final Object value;

		private Entry(String key, Object value) {
			this.key = key;
			this.value = value;
		}

		public static Entry of(String key, Object value) {
			return new Entry(key, value);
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
