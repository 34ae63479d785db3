/*
 * build must run before refresh, since it creates the checkbox that refresh reads; refresh then
 * mirrors the current login's saved PIN into it. The nine text entries carry only a key and a
 * title and take no clicks, and no entry here writes to shared preferences. The checkbox's state
 * comes from the login found through the session's current account, never from storage.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

/**
 * The login data screen's entries (filled by {@link PreferenceSetup}) and its one choice: whether
 * the login's PIN stays saved. Clearing it forgets the saved PIN and refreshes the screen.
 */
public final class LoginDataPreferenceHelper {

	/**
	 * Keys by which the entries can be found in the screen; nothing is stored under them, since
	 * every entry is built non-persistent.
	 */
	public static final String KEY_LOGIN = "KEY_LOGIN";
	public static final String KEY_CUSTOMER_ID = "KEY_CUSTOMER_ID";
	public static final String KEY_BANK_CODE = "KEY_BANK_CODE";
	public static final String KEY_BANK_NAME = "KEY_BANK_NAME";
	public static final String KEY_BIC = "KEY_BIC";
	public static final String KEY_POSTBOX = "KEY_POSTBOX";
	public static final String KEY_ACCOUNTS = "KEY_ACCOUNTS";
	public static final String KEY_TAN_METHOD = "KEY_TAN_METHOD";
	public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
	public static final String KEY_PIN_SAVED = "KEY_PIN_SAVED";

	/**
	 * Set by the owner; it gets an empty message with what 0 after every change of the checkbox,
	 * accepted or not, and null means no refresh is asked for.
	 */
	public Handler refreshHandler;

	private final PreferenceFragment fragment;
	private CheckBoxPreference pinSaved;

	public LoginDataPreferenceHelper(PreferenceFragment fragment) {
		this.fragment = fragment;
	}

	public PreferenceScreen build(PreferenceScreen root) {
		Context context = fragment.getActivity();
		root.addPreference(entry(context, KEY_LOGIN, R.string.label_benutzerkennung));
		root.addPreference(entry(context, KEY_CUSTOMER_ID, R.string.label_kundennummer));
		root.addPreference(entry(context, KEY_BANK_NAME, R.string.bank));
		root.addPreference(entry(context, KEY_BANK_CODE, R.string.umsatz_details_bankleitzahl));
		root.addPreference(entry(context, KEY_BIC, R.string.bic));
		root.addPreference(entry(context, KEY_ACCOUNTS, R.string.konten));
		root.addPreference(entry(context, KEY_TAN_METHOD, R.string.titel_tan_verfahren));
		root.addPreference(entry(context, KEY_POSTBOX, R.string.postfach));
		root.addPreference(entry(context, KEY_DEVICE_ID, R.string.kontowecker_device_id));
		pinSaved = new CheckBoxPreference(context);
		pinSaved.setKey(KEY_PIN_SAVED);
		pinSaved.setTitle(R.string.pin_speichern);
		pinSaved.setPersistent(false);
		// value is the box's new state. Ticking it is refused (returns false), so a PIN can't be
		// saved from here, while unticking resets the login's PIN and is accepted; a null value
		// counts as unticking.
		pinSaved.setOnPreferenceChangeListener((preference, value) -> {
			Benutzer login = login();
			if (!Boolean.TRUE.equals(value) && login != null) {
				login.resetPin();
			}
			if (refreshHandler != null) {
				refreshHandler.sendEmptyMessage(0);
			}
			return !Boolean.TRUE.equals(value);
		});
		root.addPreference(pinSaved);
		return root;
	}

	/** Shows whether the login's PIN is saved; it can only be cleared here. */
	public void refresh() {
		Benutzer login = login();
		// Checked and enabled only while a persistent PIN exists; once it is gone, the box turns
		// unchecked and disabled, and with no current account both are false.
		boolean saved = login != null && login.getPin(Benutzer.PinType.PERSISTANT) != null;
		pinSaved.setChecked(saved);
		pinSaved.setEnabled(saved);
	}

	private static Benutzer login() {
		Konto account = AccountRegistry.session.getCurrentAccount();
		return account == null ? null : account.getBenutzer();
	}

	private static Preference entry(Context context, String key, int title) {
		Preference preference = new Preference(context);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setPersistent(false);
		preference.setSelectable(false);
		return preference;
	}
}
