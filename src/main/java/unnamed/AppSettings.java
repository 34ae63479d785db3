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

	/** The charting offers its category chart. */
	public boolean categoryChartEnabled = true;

	/** Turnovers can be charted by category: the category tree is loaded. */
	public boolean isCategoriesAvailable() {
		return com.jaldavik.smob.android.categorization.CategoryManager.getInstance().findCategoryById(0) != null;
	}

	/** The edition follows the licence; a build of licence type NONE asks for none, so its edition is not known. */
	public boolean isEditionKnown() {
		return AccountRegistry.config.getLicenseType() != BuildConfig.LicenseType.NONE;
	}

	/** FULL with a full or flat licence, else FREE. */
	public BuildConfig.Edition getEdition() {
		final BuildConfig.LicenseType type = AccountRegistry.config.getLicenseType();
		return type == BuildConfig.LicenseType.FULL || type == BuildConfig.LicenseType.FLAT ? BuildConfig.Edition.FULL
				: BuildConfig.Edition.FREE;
	}

	/** The bank accesses are read from the store (at the app's start). */
	public boolean accountsLoaded = true;

	/** Lists mark a protocol whose bank answered with an error. */
	public boolean showHints = true;

	/** Each protocol shows its kind (bank or cloud). */
	public boolean shouldShowType() {
		return true;
	}

	/** The app's product version as the support request names the client. */
	public String getClientId(final boolean removeStaging, final boolean truncate) {
		return com.jaldavik.smob.android.data.BankingApplication.getInstance().getAppDerivativeConfig()
				.getProductVersion(removeStaging, truncate, false);
	}

	/** The contact screen shows the branding's own labels for its entries. */
	public boolean showContactText = true;

	/** The app talks to a test server (acceptance or staging), not the production one. */
	public boolean isTestMode() {
		return com.jaldavik.mobile.android.base.app.ServerType.getType(com.jaldavik.mobile.android.base.app.SFApplication
				.getContext().getString(com.jaldavik.smob.android.R.string.server_type))
				!= com.jaldavik.mobile.android.base.app.ServerType.Prod;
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
