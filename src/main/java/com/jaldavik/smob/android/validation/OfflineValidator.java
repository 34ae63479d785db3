package com.jaldavik.smob.android.validation;

import android.util.Patterns;

import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.transfer.IbanValidator;

import java.math.BigDecimal;

/**
 * Checks the fields of a transfer form before anything is sent to the bank: the sender account,
 * the receiver's name and account, the amount, the purpose (at most 140 characters) and the
 * e-mail address.
 */
public final class OfflineValidator {

	public enum AccountErrors {
		MISSING_ACCOUNT, MISSING_BIC_IBAN, MISSING_IBAN, MISSING_BIC
	}

	public enum DefaultErrors {
		EMPTY, INVALID
	}

	public enum PurposeErrors {
		EMPTY, INVALID, TOO_LONG
	}

	public enum OfflineAccountErrors {
		IBAN_INVALID, IBAN_INVALID_CHECKSUM, BIC_INVALID
	}

	private static final int PURPOSE_MAX_LENGTH = 140;

	private OfflineValidator() {
	}

	public static boolean isEmpty(final String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * A missing sender account is an error only where the account is required; a SEPA transfer
	 * needs the account's IBAN and BIC.
	 */
	public static ValidationResult<AccountErrors> validateAbsenderKonto(final boolean hasAccount,
			final boolean isSepaTransfer, final boolean hasBicAndIban, final boolean required) {
		if (!hasAccount) {
			return required ? ValidationResult.error(AccountErrors.MISSING_ACCOUNT) : ValidationResult.<AccountErrors>valid();
		}
		if (isSepaTransfer && !hasBicAndIban) {
			return ValidationResult.error(AccountErrors.MISSING_BIC_IBAN);
		}
		return ValidationResult.valid();
	}

	/**
	 * INVALID when the name differs from its filtered form (the caller then takes that form).
	 */
	public static ValidationResult<DefaultErrors> validateEmpfaengerName(final String name, final String filteredName) {
		if (isEmpty(name)) {
			return ValidationResult.error(DefaultErrors.EMPTY);
		}
		if (!name.equals(filteredName)) {
			return ValidationResult.error(DefaultErrors.INVALID);
		}
		return ValidationResult.valid();
	}

	/**
	 * The amount ("1.234,56" or "1234.56") must be a number above zero with at most two decimal
	 * places; an empty amount is an error only where it is required.
	 */
	public static ValidationResult<DefaultErrors> validateBetrag(final String amount, final boolean required) {
		if (isEmpty(amount)) {
			return required ? ValidationResult.error(DefaultErrors.EMPTY) : ValidationResult.<DefaultErrors>valid();
		}
		final BigDecimal value = CurrencyUtils.getBigDecimalByString(amount);
		if (value == null || value.signum() <= 0 || value.stripTrailingZeros().scale() > 2) {
			return ValidationResult.error(DefaultErrors.INVALID);
		}
		return ValidationResult.valid();
	}

	/**
	 * TOO_LONG above 140 characters; INVALID when the purpose differs from its converted form
	 * (characters the bank doesn't take).
	 */
	public static ValidationResult<PurposeErrors> validateVerwendungszweck(final String purpose,
			final String convertedPurpose, final boolean required) {
		if (isEmpty(purpose)) {
			return required ? ValidationResult.error(PurposeErrors.EMPTY) : ValidationResult.<PurposeErrors>valid();
		}
		if (purpose.trim().length() > PURPOSE_MAX_LENGTH) {
			return ValidationResult.error(PurposeErrors.TOO_LONG);
		}
		if (!purpose.equals(convertedPurpose)) {
			return ValidationResult.error(PurposeErrors.INVALID);
		}
		return ValidationResult.valid();
	}

	/**
	 * The e-mail address is optional; a given one must have the form of an address.
	 */
	public static ValidationResult<DefaultErrors> validateEmail(final String email) {
		if (isEmpty(email) || Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
			return ValidationResult.valid();
		}
		return ValidationResult.error(DefaultErrors.INVALID);
	}

	/**
	 * The receiver's IBAN is always needed, the BIC only where bicRequired says so.
	 */
	public static ValidationResult<AccountErrors> validateEmpfaengerkontoIbanNotEmpty(final String iban,
			final String bic, final boolean bicRequired) {
		final boolean missingBic = bicRequired && isEmpty(bic);
		if (isEmpty(iban)) {
			return ValidationResult.error(missingBic ? AccountErrors.MISSING_BIC_IBAN : AccountErrors.MISSING_IBAN);
		}
		if (missingBic) {
			return ValidationResult.error(AccountErrors.MISSING_BIC);
		}
		return ValidationResult.valid();
	}

	/**
	 * The receiver's IBAN must have an IBAN's form (IBAN_INVALID) and its check digits must agree
	 * (IBAN_INVALID_CHECKSUM).
	 */
	public static ValidationResult<OfflineAccountErrors> validateEmpfaengerkontoOffline(final String iban) {
		switch (IbanValidator.INSTANCE.validate(iban)) {
		case CONFIRMED:
			return ValidationResult.valid();
		case HIGH:
			return ValidationResult.error(OfflineAccountErrors.IBAN_INVALID_CHECKSUM);
		default:
			return ValidationResult.error(OfflineAccountErrors.IBAN_INVALID);
		}
	}
}
