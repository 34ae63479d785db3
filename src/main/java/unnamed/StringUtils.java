package unnamed;

import com.jaldavik.smob.android.model.Konto;

/** Checks of the older screens' account values. */
public final class StringUtils {

	private StringUtils() {
	}

	/** An account with an account number or IBAN. */
	public static boolean isValidAccount(Konto account) {
		return account != null && (isNonEmpty(account.getAccountNumber()) || isNonEmpty(account.getIban()));
	}

	/** A German bank code: eight digits. */
	public static boolean isValidBankCode(String bankCode) {
		return bankCode != null && bankCode.matches("\\d{8}");
	}

	/** A value that holds more than blanks. */
	public static boolean isValid(String value) {
		return isNonEmpty(value);
	}

	public static boolean isNonEmpty(String value) {
		return value != null && value.trim().length() > 0;
	}
}
