/*
 * Adds four non-persistent text entries to the given screen, in the order owner, e-mail, IBAN,
 * BIC. Only the e-mail entry is selectable, so only its dialog opens. A changed address is stored
 * for the current account, and refreshHandler, if set, then gets message 0. No values or summaries
 * are set here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.InputType;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.PreferenceManager;

/**
 * The SEPA business card's entries of the current account: owner, IBAN and BIC to read, the e-mail
 * address to edit; a changed address is stored for the account's IBAN and the screen refreshed.
 */
public final class SepaPreferenceHelper {

	/**
	 * The handler is optional. It must be set before the first change for the refresh to reach the
	 * host.
	 */
	public Handler refreshHandler;

	private final PreferenceFragment fragment;

	public SepaPreferenceHelper(PreferenceFragment fragment) {
		this.fragment = fragment;
	}

	public PreferenceScreen build(PreferenceScreen root) {
		// build must run while the fragment is attached, or the context is null.
		Context context = fragment.getActivity();
		root.addPreference(entry(context, "KEY_ACCOUNTOWNER", R.string.kontoinhaber, false));
		EditTextPreference email = entry(context, "KEY_EMAIL", R.string.email, true);
		email.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// Returning false when storing fails rejects the change, so the entry keeps its old value.
		email.setOnPreferenceChangeListener((preference, value) -> {
			try {
				PreferenceManager.getInstance().setSepaCardEmailAddressForIban(String.valueOf(value),
						AccountRegistry.session.getCurrentAccount());
			} catch (SFSQLiteException e) {
				Log2.error("SepaPreferenceHelper", "Storing the business card e-mail address failed", e);
				return false;
			}
			if (refreshHandler != null) {
				refreshHandler.sendEmptyMessage(0);
			}
			return true;
		});
		root.addPreference(email);
		root.addPreference(entry(context, "KEY_IBAN", R.string.iban, false));
		root.addPreference(entry(context, "KEY_BIC", R.string.bic, false));
		return root;
	}

	private static EditTextPreference entry(Context context, String key, int title, boolean editable) {
		EditTextPreference preference = new EditTextPreference(context);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setPersistent(false);
		// Entries that are not selectable only display their text, and tapping them opens no
		// dialog.
		preference.setSelectable(editable);
		return preference;
	}
}
