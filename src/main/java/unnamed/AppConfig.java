package unnamed;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's content settings.
 */
public final class AppConfig {

	private AppConfig() {
	}

	/** The app receives push messages (the phone-to-phone entry needs them). */
	public static boolean isConfigured() {
		return com.jaldavik.smob.android.data.BankingApplication.getInstance().getFeatureManager().isGcmSupported();
	}

	/** The phone-to-phone module's push registration token ("" while it has none). */
	public static String getConfigValue() {
		return com.jaldavik.mobile.android.handy2handy.SharedPrefs
				.getInstance(com.jaldavik.smob.android.data.BankingApplication.getContext())
				.load(com.jaldavik.mobile.android.handy2handy.SharedPrefs.KEY_GCM_REG_TOKEN, "");
	}

	/**
	 * A key that changes when the stored content changes: the stored navigation's hash ("" when
	 * none is stored or it can't be read).
	 */
	public static String getContentKey() {
		try {
			String navigation = SfmContentDataHelper.getInstance().loadRawNavigationContent();
			if (navigation == null) {
				return "";
			}
			return new JSONObject(navigation).optString("hash", "");
		} catch (SFSQLiteException | JSONException e) {
			return "";
		}
	}

	/** Brands the app for the bank with that code and name. */
	public static void setBranding(String blz, String bankName) throws BankingException {
		BrandingPreferences.getInstance().saveBrandingBlz(blz);
		BrandingPreferences.getInstance().saveBrandingBankName(bankName);
	}

	/** Whether bank accesses of other banks than the branded one are stored (they are deleted). */
	public static boolean isDataDeletionRequired() {
		try {
			return !foreignUsers().isEmpty();
		} catch (SFSQLiteException e) {
			return false;
		}
	}

	/** The stored bank accesses of other banks than the branded one. */
	static List<Benutzer> foreignUsers() throws SFSQLiteException {
		final String blz = BrandingPreferences.getInstance().getBrandingBlz();
		final List<Benutzer> users = new ArrayList<>();
		for (final Benutzer user : DataManager.getInstance().getAllBenutzerFromDb()) {
			if (blz != null && !blz.equals(user.getBankCodeNumber())) {
				users.add(user);
			}
		}
		return users;
	}
}
