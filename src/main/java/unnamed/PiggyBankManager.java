/*
 * Keeps the piggy bank's accounts as a JSON array in the preferences file it shares with
 * PiggyBankSettings, and mirrors the last list read or saved in accounts. Saving and deleting
 * commit synchronously and throw BankingException when the write fails, leaving accounts as it
 * was.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.lib.HinweisCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The piggy bank's accounts, kept in the piggy bank's preferences; {@link #accounts} holds what
 * was read or last saved.
 */
public class PiggyBankManager {

	static final String KEY_ACCOUNTS = "accounts";

	private final SharedPreferences preferences;

	public List<PiggyBankAccount> accounts;

	public PiggyBankManager(final Context context) {
		preferences = context.getSharedPreferences(PiggyBankSettings.PREFERENCES, Context.MODE_PRIVATE);
		// A missing entry reads as an empty array, so a fresh install starts with no accounts.
		accounts = read(preferences.getString(KEY_ACCOUNTS, "[]"));
	}

	public void saveAccounts(final List<PiggyBankAccount> newAccounts) throws BankingException {
		final JSONArray array = new JSONArray();
		try {
			for (PiggyBankAccount account : newAccounts) {
				array.put(new JSONObject()
						.put("source", account.sourceAccountId)
						.put("target", account.targetAccountId)
						.put("amount", account.savingAmount)
						.put("reminder", account.reminderIndex));
			}
		} catch (JSONException e) {
			throw new BankingException(HinweisCode.UNBEKANNT, e);
		}
		// commit rather than apply, so a failed write is reported before accounts changes.
		if (!preferences.edit().putString(KEY_ACCOUNTS, array.toString()).commit()) {
			throw new BankingException(HinweisCode.UNBEKANNT);
		}
		// Copied only after the write succeeded, so later changes to the caller's list don't alter
		// accounts.
		accounts = new ArrayList<>(newAccounts);
	}

	/** Removes every account and the piggy bank's set-up: it starts over. */
	public void deleteAll() throws BankingException {
		// Removes the accounts and clears the set-up and activated flags in one commit, so
		// PiggyBankSettings.isActivated reads false afterwards.
		if (!preferences.edit().remove(KEY_ACCOUNTS).putBoolean(PiggyBankSettings.KEY_SET_UP, false)
				.putBoolean(PiggyBankSettings.KEY_ACTIVATED, false).commit()) {
			throw new BankingException(HinweisCode.UNBEKANNT);
		}
		accounts = new ArrayList<>();
	}

	private static List<PiggyBankAccount> read(final String json) {
		final List<PiggyBankAccount> result = new ArrayList<>();
		try {
			final JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				final JSONObject object = array.getJSONObject(i);
				final PiggyBankAccount account = new PiggyBankAccount();
				// Missing fields take the defaults of a new PiggyBankAccount: ids -1, an empty
				// amount and reminder 0.
				account.sourceAccountId = object.optLong("source", -1);
				account.targetAccountId = object.optLong("target", -1);
				account.savingAmount = object.optString("amount", "");
				account.reminderIndex = object.optInt("reminder", 0);
				result.add(account);
			}
		} catch (JSONException e) {
			// Malformed JSON drops every account read so far, giving an empty list rather than a
			// partial one.
			result.clear();
		}
		return result;
	}
}
