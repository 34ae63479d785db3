package sf;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

/**
 * The bank the app is branded for, as the bank choice screens read and set it: its name and bank
 * code in the branding preferences.
 */
public final class BrandingManager {

	/** A bank to brand the app for: its name and bank code. */
	public static class Branding {
		public String name;
		public String selectedBranding;

		public Branding() {
		}

		public Branding(String name, String bankCode) {
			this.name = name;
			this.selectedBranding = bankCode;
		}
	}

	/** A bank the user can choose. */
	public static class BrandingEntry extends Branding {
		public BrandingEntry(String name, String bankCode) {
			super(name, bankCode);
		}
	}

	/** The bank the app is branded for, or null when none is set. */
	public Branding getSelectedBranding() {
		try {
			String bankCode = BrandingPreferences.getInstance().getBrandingBlz();
			return bankCode == null ? null
					: new Branding(BrandingPreferences.getInstance().getBrandingBankname(), bankCode);
		} catch (SFSQLiteException e) {
			return null;
		}
	}

	/** Brands the app for the bank; with {@code store} false nothing is kept. */
	public void setSelectedBranding(String name, String bankCode, boolean store) {
		if (store) {
			BrandingPreferences.getInstance().saveBrandingBlz(bankCode);
			BrandingPreferences.getInstance().saveBrandingBankName(name);
		}
	}
}
