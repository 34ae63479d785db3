/*
 * Keeps the branding bank code in the shared key-value store, so changing it sets that store's
 * change flag. The bank name and the two prefill values live in a separate private preferences
 * file. One lazily created instance serves the app: getInstance builds it from the application
 * context on first use, and init only forces that creation. Writes to the separate file go through
 * apply, so they reach disk asynchronously.
 */
package com.jaldavik.mobile.android.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.app.SFApplication;

/**
 * The bank the app is branded for (its bank code, kept in {@link PreferecenceKeyValueStorage}
 * where the branding service writes it, and its name), and the bank code and name to prefill
 * when an account is added.
 */
public class BrandingPreferences {

	private static final String PREFERENCES_NAME = "branding";
	private static final String KEY_BANKNAME = "branding_bankname";
	private static final String KEY_KEA_BLZ = "prefilled_kea_blz";
	private static final String KEY_KEA_BANKNAME = "prefilled_kea_bankname";

	private static BrandingPreferences instance;

	private final SharedPreferences preferences;
	private final PreferecenceKeyValueStorage storage;

	BrandingPreferences(Context context, PreferecenceKeyValueStorage storage) {
		this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		this.storage = storage;
	}

	public static synchronized void init() {
		getInstance();
	}

	public static synchronized BrandingPreferences getInstance() {
		if (instance == null) {
			instance = new BrandingPreferences(SFApplication.getContext(),
					PreferecenceKeyValueStorage.getInstance());
		}
		return instance;
	}

	public String getBrandingBlz() throws SFSQLiteException {
		return storage.get(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ);
	}

	/** Whether the app is branded for this bank code. */
	public boolean isBrandingBlz(String blz) throws SFSQLiteException {
		// False for a null argument and also when no branding code is stored, since that key's
		// default is null; with nothing saved, isBrandingBlz of any code returns false.
		return blz != null && blz.equals(getBrandingBlz());
	}

	public void saveBrandingBlz(String blz) {
		// A null code removes the key rather than storing a null, because the store's write
		// deletes null values.
		storage.put(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ, blz);
	}

	public void deleteBrandingBlz() {
		storage.delete(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ);
	}

	public String getBrandingBankname() {
		return preferences.getString(KEY_BANKNAME, null);
	}

	public void saveBrandingBankName(String bankName) {
		preferences.edit().putString(KEY_BANKNAME, bankName).apply();
	}

	public void deleteBrandingBankname() {
		preferences.edit().remove(KEY_BANKNAME).apply();
	}

	public String getPrefilledKeaBlz() throws SFSQLiteException {
		return preferences.getString(KEY_KEA_BLZ, null);
	}

	public void savePrefilledKeaBlz(String blz) throws SFSQLiteException {
		preferences.edit().putString(KEY_KEA_BLZ, blz).apply();
	}

	public String getPrefilledKeaBankname() {
		return preferences.getString(KEY_KEA_BANKNAME, null);
	}

	public void savePrefilledKeaBankname(String bankName) throws SFSQLiteException {
		preferences.edit().putString(KEY_KEA_BANKNAME, bankName).apply();
	}
}
