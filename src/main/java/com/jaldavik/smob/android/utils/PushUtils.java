/*
 * Lazily created singleton that stores the push registration id and a "notification disabled"
 * dialog flag in SharedPreferences. It also keeps an in-memory map from bank code to supported
 * alarm channels, filled from GetInstituteInformationResponse. Changing the id marks the account
 * alarm for re-registration: each registered user when logged in, or one pending request when
 * logged out. As StorablePreferences it restores backups while keeping the current id. Instance
 * methods read the static prefs field that getInstance fills through init.
 */
package com.jaldavik.smob.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.StorablePreferences;
import com.jaldavik.mobile.android.base.lib.PreferenceHelper;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.alarm.response.GetInstituteInformationResponse;
import com.jaldavik.smob.android.alarm.response.SupportedChannel;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.strings.StringTable;

/**
 * Verwaltet die Push-RegId und zugehörige Einstellungen.
 */
public class PushUtils implements StorablePreferences {
	public static final String TAG = LogUtils.getLogTag(PushUtils.class);
	public static final String PREFS_FILE_NAME = "push";
	/** Preference Key für die registrierte Push-RegId. */
	private static final String KEY_REG_ID = "regId";
	private static final String KEY_PUSH_DISABLED_DIALOG_SHOWN = "pushDisabledDialogShown";
	private static SharedPreferences prefs = null;
	private static PushUtils sInstance = null;
	/**
	 * Static and only in memory, so entries last for the process lifetime and are lost on restart.
	 */
	private static Map<String, Set<SupportedChannel>> bankcodeSupportsAlarm = new HashMap<String, Set<SupportedChannel>>();

	public static PushUtils getInstance() {
		if (sInstance == null) {
			sInstance = new PushUtils();
			// Fills the static prefs field that getRegId and the other instance methods read
			// directly.
			init();
		}
		return sInstance;
	}
	
    private static void init() {
        prefs = getPrefs();
    }

    private PushUtils() {
    }

    @Override
    public boolean setPreferencesFromBackupMap(final Map<String, Object> map)  {
        /*
         * Eine evlt. bestehende TokenID merken
         */
        String oldTokenId = getRegId();
        final SharedPreferences prefs = getPrefs();
        final boolean success = PreferenceHelper.setPreferencesFromBackupMap(map, prefs);
        // Eine bereits bestehende TokenID nach dem Wiederherstellen beibehalten
        if (!"".equals(oldTokenId)) {
            // Writes the old id back over the restored one. If the restored value differs,
            // setRegId also marks the account-alarm users.
            setRegId(oldTokenId); // den bestehenden Token wieder schreiben
            if (BankingApplication.getInstance().getFeatureManager().isAccountAlarmEnabled()) {
				BankingApplication.getInstance().getAccountAlarm().setSendRegIdChangedRequest(true);
			}
        }
        return success;
	}
	
	public void setRegId(final String regId) {
        // An unchanged id returns early, so no re-registration is triggered.
        if (regId.equals(prefs.getString(KEY_REG_ID, null))) {
            return;
        }
		final SharedPreferences.Editor edit = prefs.edit();

        FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();
        // When logged in, each user in DataManager.mBenutzer who is registered with the account
        // alarm gets a regId-changed flag. Otherwise a single pending request flag is set.
        if (LoginManager.getInstance().isLoggedIn()) {
            for (Benutzer benutzer : DataManager.getInstance().mBenutzer) {
                if (featureManager.isAccountAlarmEnabled() && BankingApplication.getInstance().getAccountAlarm().isBenutzerRegistered(benutzer.getLoginName())) {
                    BankingApplication.getInstance().getAccountAlarm().setRegIdChanged(benutzer.getLoginName(), true);
                }
            }
        } else {
            if (featureManager.isAccountAlarmEnabled()) {
                BankingApplication.getInstance().getAccountAlarm().setSendRegIdChangedRequest(true);
            }
        }

		// The id is stored only after the flags are set; apply writes asynchronously.
		edit.putString(KEY_REG_ID, regId);
		edit.apply();
	}

	@Override
	public Map<String, ?> getAllPreferences() {
		prefs = getPrefs();
		return prefs.getAll();
	}

	public String getRegId() {
		// "" when no id is stored, which hasRegId relies on.
		return prefs.getString(KEY_REG_ID, "");
	}

	/**
	 * @return true, wenn bereits eine pushId erzeugt wurde.
	 */
	public boolean hasRegId() {
		return getRegId().length() > 0;
	}

	public static SharedPreferences getPrefs() {
		if (prefs == null) {
			// The preference file name comes from StringTable and is opened in private mode.
			prefs = SFApplication
					.getInstance()
					.getSharedPreferences(StringTable.get(15666), Context.MODE_PRIVATE);
		}
		synchronized (prefs) {
			return prefs;
		}
	}

	public boolean bankCodeSupportsPush(String bankcode) {
		// Unknown bank codes, meaning no response processed yet, give false. Only a set containing
		// MEDIAL gives true.
		if (bankcodeSupportsAlarm == null || bankcode == null) {
			return false;
		}
		Set<SupportedChannel> supportedChannels = bankcodeSupportsAlarm
				.get(bankcode);
		return supportedChannels != null
				&& supportedChannels.contains(SupportedChannel.MEDIAL);
	}

	public void processInstituteInformationResponse(
			GetInstituteInformationResponse response) {
		if (response == null || response.getCorrespondingRequest() == null) {
			return;
		}
		if (bankcodeSupportsAlarm == null) {
			bankcodeSupportsAlarm = new HashMap<String, Set<SupportedChannel>>();
		}
		// A later response for the same bank code replaces the earlier channel set.
		bankcodeSupportsAlarm.put(response.getRequestedBankcode(),
				response.getSupportedChannels());
	}

	public boolean wasNotificationDisabledShown() {
		// Stays false until setNotificationDisabledShown has run.
		return prefs.getBoolean(KEY_PUSH_DISABLED_DIALOG_SHOWN, false);
	}

	public void setNotificationDisabledShown() {
		prefs.edit().putBoolean(KEY_PUSH_DISABLED_DIALOG_SHOWN, true).apply();
	}
	
}
