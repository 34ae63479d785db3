/*
 * Caches app settings in fields of one shared instance and writes each change through the
 * key-value database adapter. initKeyValue must run once the database is open. It loads the cached
 * settings from their keys, falling back to defaults, and creates and saves a client id on first
 * use. It also checks the stored timeout against the offered options. Until then the cached fields
 * hold their initializer values. Most setters skip unchanged values and store the save result in
 * prefDataChanged, and a few entries are read or written straight from the database without
 * caching.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;

public class PreferenceManager {

	public static final String APP_RATING_DATE = "appRatingDay";
	public static final String APP_SHOW_RATE = "appShowRate";

	@Deprecated
	public static final String KEY_STARMONEY_BESTANDSKUNDE = "bestandskunde";
	@Deprecated
	public static final String KEY_STARMONEY_LICENSEKEY = "licenseKey";
	@Deprecated
	public static final String KEY_STARMONEY_LICENSEKEY_REFRESHDATE = "licenseKeyRefreshDate";

	private static final String KEY_SAVE_PIN_HINT_SHOWN = "prefHintShown";
	private static final String KEY_CLIENT_ID = "id";


	private static final String KEY_ACC_REFRESH_AT_START = "rundrufstart";
	private static final String KEY_DEF_DATE = "defDate";

	public static final String KEY_TIMEOUT_MINUTES = "timeout";

	private static final String KEY_INDIVIDUAL_CHANNEL_ADS = "channelIndiv";
	private static final String KEY_INDIVIDUAL_CHANNEL_AD_LAST_TIME_REFUSED = "channelIndivLastTimeRefused";
	public static final String IBAN_CONVERTER_ZUSTIMMUNG = "zustimmung";

	private static final String KEY_OSPLUSMIGINFO_SHOWN = "osPlusMigInfoShown";
	private static final String KEY_EMAIL_FOR_SUPPORT = "supportEmailAddress";
	private static final String KEY_FLICKER_WIDTH = "flicker_width";
	private static final String KEY_FLICKER_SPEED = "flicker_speed";

	private static final String KEY_CLOSED_BANNER_ID = "closedBannerId";
	private static final String KEY_DELETED_IF_CAMPAIGNS = "deletedIFCampaigns";

	public static final String KEY_QUICKOFFICE_HINT = "quickOfficeHint";
	public static final String KEY_GIROGO_HINT_DISPLAYED = "giroGoHintDisplayed";

	private static final String ACCOUNT_DATA_SEPARATOR = "_";
	private static final String IBAN_EMAIL_SEPARATOR = ",";

	/**
	 * Held as a long so that getTimeoutInMillisec multiplies in long arithmetic instead of int.
	 */
	private static final long ONE_MINUTE = 60 * 1000;

	public static final int DEF_CLOSED_BANNER_ID = 0;

	private static final boolean DEF_GENERAL_CHANNEL_ADS = false;
	private static final boolean DEF_ACC_REFRESH_AT_START = true;

	private static final String KEY_SHOW_GINI_ONBOARDING = "showGiniOnboarding";

	private static final String KEY_GENERAL_CHANNEL_ADS = "channelAusgaben";

	private static final int DEF_FLICKER_WIDTH = 140;
	private static final int DEF_FLICKER_SPEED = 80;

	/**
	 * Static and therefore shared by every instance, including ones built by resetInstance; it
	 * stays null until initKeyValue runs with an open database.
	 */
	private static int[] defPrefTimeoutWerte;

	private static final String DEF_DATE = "19700101";

	private static final String TAG = LogUtils.getLogTag(PreferenceManager.class);
	/**
	 * Created during class initialization, so the field initializers below, which call
	 * SFApplication.getInstance() and StringTable.get, run the first time this class is touched
	 * and need those to be ready then.
	 */
	private static PreferenceManager instance = new PreferenceManager();

	private DefaultKeyValueDbAdapter keyValueDbAdapter;
	private boolean			keyValueTableIsInitialized = false;
	/**
	 * Overwritten, not accumulated: each write or delete stores whether that single operation
	 * succeeded, so a call that deletes nothing sets it back to false.
	 */
	private boolean 		prefDataChanged = false;
	private boolean 		prefIsKea = false;
	private boolean			showGiniOnboarding;

	private boolean 		refreshAccountsAtStartup = DEF_ACC_REFRESH_AT_START;

	private boolean 		screenshotsAllowed = SFApplication.getInstance().isDevelopAcceptanceOrStaging();

	private boolean			giniPrivacyAccepted = false;
	private boolean			accountAssistantActivated = true;

	private boolean 		generalChannelAdsEnabled = DEF_GENERAL_CHANNEL_ADS;

	private boolean hideOsPlusMigrationInfo = false;

	private int timeoutInMinutes;

	private String 			supportSenderEmail = StringTable.get(5123);

	private int 			flickerWidth = DEF_FLICKER_WIDTH;
	private int 			flickerSpeed = DEF_FLICKER_SPEED;

	private String 			clientId = null;
	private long 			closedBannerId = DEF_CLOSED_BANNER_ID;
	private String 			deletedIFCampaigns = null;
	private String 			doRefreshAuto = DEF_DATE;
	private boolean 		girogoDialogDisplayed = false;

	private boolean			showScreenshotsAllowedHint = true;
	private boolean			showQuickOfficeHint = true;

	/**
	 * The adapter is fetched once per instance; resetInstance builds a new instance and so fetches
	 * it again.
	 */
	private PreferenceManager() {
		this.keyValueDbAdapter = DefaultKeyValueDbAdapter.getInstance();
	}

	public static PreferenceManager getInstance() {
		return instance;
	}

	/**
	 * The new instance starts with keyValueTableIsInitialized false and every setting at its field
	 * default, so initKeyValue has to run again before cached values match the database; callers
	 * still holding the old reference keep using the old instance.
	 */
	public static synchronized void resetInstance(){
		instance = new PreferenceManager();
	}

	/**
	 * Runs its body at most once per instance and only when the adapter reports an open database;
	 * with no database it returns without loading and leaves the flag false, so a later call can
	 * try again. Most loads pass the same default the field initializer uses, while the support
	 * email falls back to an empty string and the onboarding flag to true.
	 */
	public void initKeyValue() throws SFSQLiteException {

		if (!keyValueTableIsInitialized && this.keyValueDbAdapter.getDatabase() != null) {
			// Set before the loads, so if one of them throws, the fields after it keep their
			// defaults and later calls do not load again.
			this.keyValueTableIsInitialized = true;

			this.clientId = this.keyValueDbAdapter.loadStringValue(KEY_CLIENT_ID, null);
			// Must follow the load above, because setClientId only generates an id when none was
			// stored.
			this.setClientId();

			this.refreshAccountsAtStartup =
					this.keyValueDbAdapter.loadBooleanValue(KEY_ACC_REFRESH_AT_START, DEF_ACC_REFRESH_AT_START);

			this.screenshotsAllowed =
					this.keyValueDbAdapter.loadBooleanValue("screenshotsAllowed",
							SFApplication.getInstance().isDevelopAcceptanceOrStaging());
			this.supportSenderEmail = this.keyValueDbAdapter.loadStringValue(KEY_EMAIL_FOR_SUPPORT, "");
			this.hideOsPlusMigrationInfo = this.keyValueDbAdapter.loadBooleanValue(KEY_OSPLUSMIGINFO_SHOWN, false);
			this.flickerWidth = this.keyValueDbAdapter.loadIntValue(KEY_FLICKER_WIDTH, DEF_FLICKER_WIDTH);
			this.flickerSpeed = this.keyValueDbAdapter.loadIntValue(KEY_FLICKER_SPEED, DEF_FLICKER_SPEED);
			this.doRefreshAuto = this.keyValueDbAdapter.loadStringValue(KEY_DEF_DATE, DEF_DATE);
			this.showScreenshotsAllowedHint = this.keyValueDbAdapter.loadBooleanValue("showScreenshotsAllowedHint", true);
			this.giniPrivacyAccepted = this.keyValueDbAdapter.loadBooleanValue("giniPrivacyAccepted", false);
			this.accountAssistantActivated = this.keyValueDbAdapter.loadBooleanValue("keyAccountAssistantActivated", true);

			this.showQuickOfficeHint = this.keyValueDbAdapter.loadBooleanValue(KEY_QUICKOFFICE_HINT, true);

			this.generalChannelAdsEnabled = true;
			this.closedBannerId = this.keyValueDbAdapter.loadLongValue(KEY_CLOSED_BANNER_ID, DEF_CLOSED_BANNER_ID);
			this.deletedIFCampaigns = this.keyValueDbAdapter.loadStringValue(KEY_DELETED_IF_CAMPAIGNS);

			// Valid timeouts come from the option_timeout_werte resource array, and the stored
			// value is checked against that list below.
			defPrefTimeoutWerte = SFApplication.getContext().getResources().getIntArray(
					R.array.option_timeout_werte);
			int dflt = SFApplication.getContext().getResources().getInteger(
					R.integer.option_timeout_default_wert);
			this.timeoutInMinutes = this.keyValueDbAdapter.loadIntValue(KEY_TIMEOUT_MINUTES, dflt);
			// fall back to the default if the stored value is not one of the offered options
			boolean isOK = false;
			// Example: with options 1, 5 and 10 and a stored 7, the loop finds no match, isOK
			// stays false and the resource default replaces 7; a stored 5 matches and is kept.
			for (int werte : defPrefTimeoutWerte) {
				if (werte == timeoutInMinutes) {
					isOK = true;
					break;
				}
			}
			if (!isOK)
				timeoutInMinutes = dflt;

			this.girogoDialogDisplayed = this.keyValueDbAdapter.loadBooleanValue(KEY_GIROGO_HINT_DISPLAYED,
																				 false);
			this.showGiniOnboarding = keyValueDbAdapter.loadBooleanValue(KEY_SHOW_GINI_ONBOARDING, true);
		}
	}

	public boolean isPrefDataChanged() {
		return this.prefDataChanged;
	}

	public void setPrefDataChanged(final boolean prefDataChanged) {
		this.prefDataChanged = prefDataChanged;
	}

	public boolean isPrefKea() {
		return this.prefIsKea;
	}

	public void setPrefIsKea(final boolean prefIsKea) {
		this.prefIsKea = prefIsKea;
	}

	public String getClientId() {
		return this.clientId;
	}

	/**
	 * Generates an id only when none was loaded, using the current epoch milliseconds as a decimal
	 * string, so 1234567890123 becomes "1234567890123". The value is saved before the field is
	 * set, so if saving throws, clientId stays null.
	 */
	private void setClientId() throws SFSQLiteException {

		if (this.clientId == null) {
			Long tsLong = System.currentTimeMillis();
			String clientIdTmp = tsLong.toString();
			this.setPrefDataChanged(this.keyValueDbAdapter.saveStringValue(KEY_CLIENT_ID, clientIdTmp));
			this.clientId = clientIdTmp;
		}
	}

	public boolean isGiniPrivacyAccepted() {
		return giniPrivacyAccepted;

	}

	/**
	 * Like most setters here, it writes only when the value differs from the cached one, updating
	 * the cache first and then storing the save result in prefDataChanged. An unchanged value
	 * leaves both the database and prefDataChanged alone.
	 */
	public void setGiniPrivacyAccepted(boolean giniPrivacyAccepted) throws SFSQLiteException {
		if (this.giniPrivacyAccepted != giniPrivacyAccepted) {
			this.giniPrivacyAccepted = giniPrivacyAccepted;
			setPrefDataChanged(keyValueDbAdapter.saveBooleanValue("giniPrivacyAccepted",
																  giniPrivacyAccepted));
		}
	}

	public void setAccountAssistantActivated() throws SFSQLiteException {
		if (!accountAssistantActivated) {
			this.accountAssistantActivated = true;
			setPrefDataChanged(keyValueDbAdapter.saveBooleanValue("keyAccountAssistantActivated",
																  true));
		}
	}

	/**
	 * Unlike its counterpart above, it writes on every call, even when the assistant is already
	 * off.
	 */
	public void setAccountAssistantDeactivated() throws SFSQLiteException {
		this.accountAssistantActivated = false;
		setPrefDataChanged(keyValueDbAdapter.saveBooleanValue("keyAccountAssistantActivated",
															  false));
	}

	public boolean isAccountAssistantActivated() {
		return accountAssistantActivated;

	}

	public void removeObisCommunicationHintAleadyDisplayed() throws SFSQLiteException {
		// deleteValue returns the number of removed entries; zero, when the key was absent, sets
		// prefDataChanged to false.
		int del = this.keyValueDbAdapter.deleteValue("obisCommunicationHintAlreadyDisplayed");
		this.setPrefDataChanged(del > 0);

	}

	public void removeObisCommunicationEnabled() {
		int del = 0;
		try {
			del = this.keyValueDbAdapter.deleteValue("obisCommunicationEnabled");
		} catch (SFSQLiteException e) {
			// ignore exception
		}
		// A failed delete leaves del at 0, so the exception shows up only as prefDataChanged being
		// false.
		this.setPrefDataChanged(del > 0);

	}

    public boolean isAccountRefreshAtStartup() {
        return this.refreshAccountsAtStartup;
    }

    public void setAccountRefreshAtStartup(boolean refreshAccountsAtStartup)
            throws SFSQLiteException {
        if (this.refreshAccountsAtStartup != refreshAccountsAtStartup) {
            this.refreshAccountsAtStartup = refreshAccountsAtStartup;
            this.setPrefDataChanged(this.keyValueDbAdapter.saveBooleanValue(
                    KEY_ACC_REFRESH_AT_START, refreshAccountsAtStartup));
        }
    }

	public boolean isScreenshotsAllowed() {
		return screenshotsAllowed;
	}

	public void setScreenshotsAllowed(boolean allowed) throws SFSQLiteException {
		if (this.screenshotsAllowed != allowed) {
			this.screenshotsAllowed = allowed;
			this.setPrefDataChanged(keyValueDbAdapter.saveBooleanValue("screenshotsAllowed", allowed));
		}
	}

	public boolean isShowScreenshotsAllowedHint() {
		return showScreenshotsAllowedHint;
	}

	public void setShowScreenshotsAllowedHint(boolean show) throws SFSQLiteException {
		if (this.showScreenshotsAllowedHint != show) {
			this.showScreenshotsAllowedHint = show;
			this.setPrefDataChanged(keyValueDbAdapter.saveBooleanValue("showScreenshotsAllowedHint", show));
		}
	}

	public String getDoRefreshAuto() {
		return this.doRefreshAuto;
	}

	/**
	 * No equality check here: every call writes the value and updates prefDataChanged.
	 */
	public void setDoRefreshAuto(String doRefreshAuto) throws SFSQLiteException {
		this.doRefreshAuto = doRefreshAuto;
		this.setPrefDataChanged(this.keyValueDbAdapter.saveStringValue(
				KEY_DEF_DATE, doRefreshAuto));
	}

	/**
	 * Removes the stored value and restores the cached default; prefDataChanged keeps its previous
	 * value.
	 */
	public void resetDoRefreshAuto() throws SFSQLiteException {
		this.keyValueDbAdapter.deleteValue(KEY_DEF_DATE);
		this.doRefreshAuto = DEF_DATE;
	}

	public boolean generalChannelAdsEnabled() {
		return this.generalChannelAdsEnabled;
	}

	public int getTimeoutInMinutes() {
		return timeoutInMinutes;
	}

	/**
	 * ONE_MINUTE is a long, so the product is computed as a long: 5 minutes gives 5 × 60000 =
	 * 300000 ms.
	 */
	public long getTimeoutInMillisec() {
		return timeoutInMinutes * ONE_MINUTE;
	}

	/**
	 * Accepts any value; the check against the offered options happens only in initKeyValue, on
	 * the next load.
	 */
	public void setTimeout(int timeout) throws SFSQLiteException {
		if (this.timeoutInMinutes != timeout) {
			this.timeoutInMinutes = timeout;
			this.setPrefDataChanged(this.keyValueDbAdapter.saveIntValue(
					KEY_TIMEOUT_MINUTES, timeout));
		}
	}

	public boolean isOsPlusMigInfoShouldBeHidden() {
		return this.hideOsPlusMigrationInfo;
	}

	public void setOsPlusMigInfoShouldHide(final boolean hide) throws SFSQLiteException {
		if (this.hideOsPlusMigrationInfo != hide) {
			this.hideOsPlusMigrationInfo = hide;
			this.setPrefDataChanged(this.keyValueDbAdapter.saveBooleanValue(
					KEY_OSPLUSMIGINFO_SHOWN, hide));
		}
	}

	/**
	 * Returns an empty string when no entry exists, when the stored entry belongs to another key,
	 * or when the database read fails, which is swallowed.
	 */
	public String getSepaCardEmailAddressForIban(final Konto konto) {

		String retVal = "";
		String ibanKey = this.getAccountData(konto);
		if (!ibanKey.isEmpty()) {
			try {
				String ibanEmail = this.keyValueDbAdapter.loadStringValue(ibanKey);
				if (ibanEmail != null && !ibanEmail.isEmpty()) {
					// Entries are stored as key, comma and address. With key "100_200_0" and
					// stored "100_200_0,mail", the split gives ["100_200_0", "mail"] and part 1 is
					// returned.
					String[] parts = ibanEmail.split(IBAN_EMAIL_SEPARATOR);
					if (parts[0].equals(ibanKey)) {
						retVal = parts[1];
					}
				}
			} catch (SFSQLiteException e) {
				// ignore exception
			}
		}
		return retVal;
	}


	/**
	 * A null or empty email deletes the entry for the account. Otherwise the value saved under the
	 * account key is the key itself, a comma and the email, the format
	 * getSepaCardEmailAddressForIban splits.
	 */
	public void setSepaCardEmailAddressForIban(final String email, final Konto konto)
			throws SFSQLiteException {
		String ibanKey = this.getAccountData(konto);
		// wenn kein Key vorhanden, dann wird eine DbException ausgeloesst
		if (ibanKey.isEmpty()) {
			throw new SFSQLiteException(new Exception());
		}
		else if (email == null || email.isEmpty()) {
			this.keyValueDbAdapter.deleteValue(ibanKey);
		}
		else {
			StringBuffer buf = new StringBuffer(ibanKey);
			buf.append(IBAN_EMAIL_SEPARATOR).append(email);
			this.setPrefDataChanged(
					this.keyValueDbAdapter.saveStringValue(ibanKey, buf.toString()));
		}
	}

	/**
	 * Builds the per-account key from bank code, account number and sub-account attribute joined
	 * by underscores; bank code 100, account 200 and attribute 0 give "100_200_0".
	 */
	private String getAccountData(Konto konto) {
		StringBuffer buf = new StringBuffer(konto.getBankCodeNumber())
				.append(ACCOUNT_DATA_SEPARATOR).append(konto.getAccountNumber())
				.append(ACCOUNT_DATA_SEPARATOR).append(konto.getSubAccAttribute());
		return buf.toString();
	}

	public String getSupportSenderEmail() {
		return this.supportSenderEmail;
	}

	public void setSupportSenderEmail(final String mail) throws SFSQLiteException {
		// Null, empty or unchanged addresses are ignored, so this method can replace the stored
		// address but cannot clear it.
		if (mail != null && mail.length() > 0 && !mail.equals(this.supportSenderEmail)) {
			this.supportSenderEmail = mail;
			this.setPrefDataChanged(this.keyValueDbAdapter.saveStringValue(KEY_EMAIL_FOR_SUPPORT,
					mail));
		}
	}

	public int getFlickerWidth() {
		return this.flickerWidth;
	}

	public void setFlickerWidth(final int width) throws SFSQLiteException {
		if (this.flickerWidth != width) {
			this.flickerWidth = width;
			this.setPrefDataChanged(this.keyValueDbAdapter.saveIntValue(KEY_FLICKER_WIDTH, width));
		}
	}

	public int getFlickerSpeed() {
		return this.flickerSpeed;
	}

	public void setFlickerSpeed(final int speed) throws SFSQLiteException {
		if (this.flickerSpeed != speed) {
			this.flickerSpeed = speed;
			this.setPrefDataChanged(this.keyValueDbAdapter.saveIntValue(KEY_FLICKER_SPEED, speed));
		}
	}

	public long getClosedBannerId() {
		return closedBannerId;
	}

	public void setClosedBannerId(long closedBannerId) throws SFSQLiteException {
		if (this.closedBannerId != closedBannerId) {
			this.closedBannerId = closedBannerId;
			this.setPrefDataChanged(keyValueDbAdapter
					.saveLongValue(KEY_CLOSED_BANNER_ID, closedBannerId));
		}
	}

	public String getDeletedIFCampaigns() {
		return deletedIFCampaigns;
	}

	/**
	 * Writes on every call without comparing against the cached value.
	 */
	public void setDeletedIFCampaigns(String deletedIFCampaigns) throws SFSQLiteException {
		this.deletedIFCampaigns = deletedIFCampaigns;
		this.setPrefDataChanged(keyValueDbAdapter
				.saveStringValue(KEY_DELETED_IF_CAMPAIGNS, deletedIFCampaigns));
	}

	public boolean getGiroGoHintDiaologDisplayed() {
		return girogoDialogDisplayed;
	}

	public void setGiroGoHintDiaologDisplayed(boolean girogoDialogDisplayed) throws SFSQLiteException {
		if (this.girogoDialogDisplayed != girogoDialogDisplayed) {
			this.girogoDialogDisplayed = girogoDialogDisplayed;
			this.setPrefDataChanged(keyValueDbAdapter.saveBooleanValue(KEY_GIROGO_HINT_DISPLAYED,
																	   girogoDialogDisplayed));
		}
	}

	public boolean isShowQuickOfficeHint() {
		return showQuickOfficeHint;
	}

	public void setShowQuickOfficeHint(boolean showQuickOfficeHint) throws SFSQLiteException {
		if (this.showQuickOfficeHint != showQuickOfficeHint) {
			this.showQuickOfficeHint = showQuickOfficeHint;
			this.setPrefDataChanged(keyValueDbAdapter.saveBooleanValue(KEY_QUICKOFFICE_HINT, showQuickOfficeHint));
		}
	}

	public void removeIndividualAdsEntries() throws SFSQLiteException {

		// Both deletes run and their counts are summed, so prefDataChanged is true if either key
		// existed.
		int del = this.keyValueDbAdapter.deleteValue(KEY_INDIVIDUAL_CHANNEL_ADS);
		del += this.keyValueDbAdapter.deleteValue(KEY_INDIVIDUAL_CHANNEL_AD_LAST_TIME_REFUSED);

		this.setPrefDataChanged(del > 0);
	}

	public void setShowAnnouncementActivity(boolean doShow) {

		// A failed save is swallowed and ends up as prefDataChanged false.
		boolean success = false;
		try {
			success = this.keyValueDbAdapter.saveBooleanValue("KEY_SHOW_ANNOUNCEMENT_ACTIVITY", doShow);
		} catch (SFSQLiteException e) {
			// ignore SFSQLiteException
		}

		this.setPrefDataChanged(success);
	}

	public boolean isShowAnnouncementActivity() {
		boolean isShown = false;

		try {
			// Not cached: each call reads the database, and a read failure yields false, the same
			// as the default for an absent key.
			isShown = this.keyValueDbAdapter.loadBooleanValue("KEY_SHOW_ANNOUNCEMENT_ACTIVITY", false);
		} catch (SFSQLiteException e) {
			// ignore SFSQLiteException
		}
		return isShown;
	}
	public boolean isShowGiniOnboarding() {
		return this.showGiniOnboarding;
	}

	/**
	 * The cache is updated before the save, so it keeps the new value even if saving fails;
	 * prefDataChanged is not touched here.
	 */
	public void setShowGiniOnboarding(boolean showGiniOnboarding) {
		try {
			this.showGiniOnboarding = showGiniOnboarding;
			this.keyValueDbAdapter.saveBooleanValue(KEY_SHOW_GINI_ONBOARDING, showGiniOnboarding);
		} catch (SFSQLiteException e) {
			// ignore SFSQLiteException
		}
	}
}
