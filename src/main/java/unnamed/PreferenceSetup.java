/*
 * Writes the current account's login details into the summaries of a login data screen, one group
 * of entries per init method. Every value is read fresh from the session's current account through
 * login, so the methods can be called in any order. With no current account most entries show an
 * empty text and the postbox shows the text for none. A null screen or an entry key the screen
 * lacks is skipped.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

/**
 * Fills the login data screen's entries from the login of the account the details screens show:
 * login name and customer id, the bank, the accounts, the TAN method, the postbox and device id.
 * An entry the screen lacks is skipped.
 */
public final class PreferenceSetup {

	private PreferenceSetup() {
	}

	private static Benutzer login() {
		// Null when no account is selected; every init method then writes an empty or fallback
		// text.
		Konto account = AccountRegistry.session.getCurrentAccount();
		return account == null ? null : account.getBenutzer();
	}

	private static void set(PreferenceScreen screen, String key, CharSequence value) {
		// A null screen, or a key the screen doesn't have, makes the call do nothing.
		Preference preference = screen == null ? null : screen.findPreference(key);
		if (preference != null) {
			preference.setSummary(value);
		}
	}

	public static void initBasics(PreferenceScreen screen) {
		Benutzer login = login();
		set(screen, LoginDataPreferenceHelper.KEY_LOGIN, login == null ? "" : login.getLoginName());
		set(screen, LoginDataPreferenceHelper.KEY_CUSTOMER_ID, login == null || login.getHbciBenutzer() == null
				? "" : login.getHbciBenutzer().kundenId);
	}

	public static void initContact(PreferenceScreen screen, Context context) {
		Benutzer login = login();
		set(screen, LoginDataPreferenceHelper.KEY_POSTBOX,
				login != null && login.hasPostfachUrl() ? login.getPostfachUrl() : context.getString(R.string.keine));
	}

	public static void initAddress(PreferenceScreen screen, Context context) {
		Benutzer login = login();
		set(screen, LoginDataPreferenceHelper.KEY_BIC, login == null ? "" : login.getBicFromAccounts());
	}

	public static void initBank(PreferenceScreen screen) {
		Benutzer login = login();
		set(screen, LoginDataPreferenceHelper.KEY_BANK_CODE, login == null ? "" : login.getBankCodeNumber());
		set(screen, LoginDataPreferenceHelper.KEY_BANK_NAME, login == null ? "" : login.getBankname());
	}

	public static void initAccounts(PreferenceScreen screen, Context context) {
		Benutzer login = login();
		StringBuilder names = new StringBuilder();
		// Account names are joined one per line; with no login or no accounts the summary stays
		// empty.
		if (login != null && login.getKonten() != null) {
			for (Konto account : login.getKonten()) {
				// A line break goes only between names, never before the first.
				if (names.length() > 0) {
					names.append('\n');
				}
				names.append(account.getAccountName());
			}
		}
		set(screen, LoginDataPreferenceHelper.KEY_ACCOUNTS, names);
	}

	public static void initSettings(PreferenceScreen screen, Context context) {
		Benutzer login = login();
		set(screen, LoginDataPreferenceHelper.KEY_TAN_METHOD, login == null || login.getHbciBenutzer() == null
				? "" : login.getHbciBenutzer().getAktuellesVerfahrenName());
	}

	public static void initExtras(PreferenceScreen screen, Context context) {
		Benutzer login = login();
		set(screen, LoginDataPreferenceHelper.KEY_DEVICE_ID, login == null ? "" : login.getDeviceId());
	}
}
