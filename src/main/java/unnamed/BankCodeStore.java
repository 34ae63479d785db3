package unnamed;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

/** The last bank code the app knew of: the bank the app is branded for. */
public final class BankCodeStore {

	private static String lastKnownBankCode;

	private BankCodeStore() {
	}

	public static void load() throws BankingException {
		try {
			lastKnownBankCode = BrandingPreferences.getInstance().getBrandingBlz();
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	public static String getLastKnownBankCode() {
		return lastKnownBankCode;
	}
}
