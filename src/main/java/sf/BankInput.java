package sf;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.data.BlzBicDbHelper;
import com.jaldavik.smob.android.lib.HbciUtils;

/**
 * What was typed into the bank choice: a bank code (digits) or a BIC (starts with letters), whose bank
 * code the bank directory gives.
 */
public final class BankInput {

	private final String input;

	/** {@code bic}: a BIC known apart from the typed text (null: none). */
	public BankInput(String input, String bic) {
		this.input = bic != null ? bic : input;
	}

	/** The input is a BIC: six letters (bank and country) first. */
	public boolean isBic() {
		return input.matches("[A-Za-z]{6}[A-Za-z0-9]*");
	}

	public String getBic() {
		return input;
	}

	/** The input is a bank code: digits only. */
	public boolean isBlz() {
		return input.matches("\\d+");
	}

	public String getBlz() {
		return input;
	}

	/** The bank code the lookup asks for: a bank code as typed, else the directory's code for the BIC. */
	public String getLookupBlz() {
		return blzOf(input);
	}

	private static String blzOf(String text) {
		return HbciUtils.isValidBlzFormat(text) ? text
				: BlzBicDbHelper.getInstance(SFApplication.getContext()).getBlz(text);
	}

	/** A whole bank code, or a BIC the bank directory knows. */
	static boolean isComplete(String text) {
		final String blz = blzOf(text.trim());
		return blz != null && !blz.isEmpty();
	}
}
