package com.jaldavik.smob.android.lib;

import android.content.res.Resources;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import app.strings.StringTable;

/**
 * Hilfsfunktionen für SEPA
 */
public final class SepaUtils {

	/**
	 * BIC-Format: 8 oder 11 Zeichen
	 */
	private static final String REGEXP_BIC_THE_11_DIGITS = "([a-zA-Z]{4}[a-zA-Z]{2}[a-zA-Z0-9]{2}([a-zA-Z0-9]{3})?)";

	private static final String TAG = LogUtils.getLogTag(AppUtils.class);

	/**
	 * Trenner der vordefinierten Whitelist pro Parameter. Derzeit wird
	 * das Zeichen "," verwendet.
	 */
	private static final String TRENNER_WHITELIST = ",";
	
	/**
	 * Hilfsklasse
	 */
	private SepaUtils() {
		super();
	}

	/**
	 * BIC Validierungstool: prüft offline Länge (8 oder 11 Zeichen) und
	 * Aufbau des BIC
	 * 
	 * @param string
	 * @return validate
	 */
	public static boolean validateBicOffline(final String string) {
		boolean success = false;
		if (string != null) {
			if (string.length() > 0) {
				// matches() needs the whole string to fit: 4 letters, 2 letters, 2 alphanumerics
				// and optionally 3 more. So only 8 or 11 characters pass, and lower case is
				// accepted.
				success = string.matches(REGEXP_BIC_THE_11_DIGITS);
			}
		}

		return success;
	}

	/**
	 * Prüft, ob die Eingabe mit einem Großbuchstaben beginnt
	 * 
	 * @param string
	 * @return validate
	 */
	public static boolean startsLikeBIC(final String string) {
		// matches() covers the whole input, hence the trailing ".*"; only the first character is
		// checked.
		return (string != null) && (string.matches("^[A-Z].*"));
	}

	/**
	 * Prüft, ob die Eingabe mit 2 Großbuchstaben beginnt
	 * 
	 * "^[A-Z]{2}.*"
	 */
	public static boolean startsLikeIban(final String string) {
		return (string != null) && (string.matches("^[A-Z]{2}.*"));
	}

	/**
	 * 
	 * "^DE.*"
	 * 
	 * @param string
	 * @return
	 */
	public static boolean startsLikeNationalIban(final String string) {
		return (string != null) && (string.matches("^DE.*"));
	}

	/**
	 * Validierungstool für IBAN
	 * 
	 * Generelles Format: [A-Z]{2}\d{2}[A-Z0-9]{11,30} Result für Deutschland -
	 * [A-Z]{2}\d{2}\d{8}\d{10}
	 * 
	 * @param string eingegebene IBAN Adresse als String
	 * @return true = Format OK / false = Format NOK
	 */
	public static boolean validateIbanFormat(final String string) {
		String format = "[A-Z]{2}\\d{2}[A-Z0-9]{11,30}"; // IBAN-Format generell
		if (string != null && string.length() >= 2
				&& string.startsWith("DE")) {
			// German IBANs get the stricter rule: exactly 22 characters, all digits after "DE" (2
			// check digits, 8 BLZ, 10 account number).
			format = "DE\\d{2}\\d{8}\\d{10}"; // IBAN-Format für Deutschland
		}
		return (string != null) && (string.matches(format));
	}

	/**
	 * IBAN Prüfziffer überprüfen
	 * 
	 * @param iban
	 * @return valid
	 */
	public static boolean validateIbanChecksum(final String iban) {
		// Precondition: iban is non-null and at least 4 characters long; otherwise substring
		// throws.
		final String countryCode = iban.substring(0, 2);
		final String checkDigit = iban.substring(2, 4);
		final String bban = iban.substring(4);
		final String calculatedCheckDigit = calcIbanChecksum(countryCode, bban);
		return calculatedCheckDigit.equals(checkDigit);
	}

	/**
	 * Prüfsumme der IBAN nach der "Modulo-97-10-Methode" in Anlehnung an ISO
	 * 7064 berechnen
	 * 
	 * @param countryCode
	 * @param bban
	 * @return checkDigit
	 */
	public static String calcIbanChecksum(final String countryCode,
			final String bban) {
		String ibanWithoutCheckDigit = "";
		String countryCodeLetters = countryCode.toUpperCase();
		// Letters become two-digit numbers, A=10 to Z=35. "DE" gives 13 and 14, and
		// (13*100+14)*100 appends "131400" to the BBAN, i.e. country code plus "00" for the check
		// digits.
		int countryCode1Letters = countryCodeLetters.charAt(0) - 'A' + 10;
		int countryCode2Letters = countryCodeLetters.charAt(1) - 'A' + 10;
		/* Move country code & 2 zero's to the end */
		ibanWithoutCheckDigit = bban + String.valueOf(
				(countryCode1Letters * 100 + countryCode2Letters) * 100);
		final StringBuilder sb = new StringBuilder(ibanWithoutCheckDigit.length());
		for (int i = 0; i < ibanWithoutCheckDigit.length(); i++) {
			final char c = ibanWithoutCheckDigit.charAt(i);
			if (Character.isDigit(c)) {
				sb.append(c);
			} else {
				// Letters inside the BBAN are expanded the same way, e.g. "B" becomes "11".
				sb.append(String.valueOf(Character.toUpperCase(c) - 'A' + 10));
			}
		}
		final String digitsOnly = sb.toString();
		final BigInteger ibanNumber = new BigInteger(digitsOnly);
		final BigInteger modulo97 = ibanNumber
				.mod(new BigInteger(StringTable.get(16714)));
		final BigInteger check = new BigInteger("98").subtract(modulo97);
		String checkDigit = check.toString();
		// A single-digit result is padded, e.g. 7 becomes "07", so it can equal iban.substring(2,
		// 4) in validateIbanChecksum.
		if (checkDigit.length() < 2) {
			checkDigit = "0" + checkDigit;
		}
		return checkDigit;
	}

	/**
	 * 
	 * Überprüfung ob nur die IBAN ohne BIC unterstützt wird
	 * 
	 * @param iban
	 * @return
	 */
	public static boolean isIbanOnlySupported(final Benutzer user,
			final String iban) {
		boolean countryWithoutBIC = false;
		final Resources resources = SFApplication.getContext()
				.getResources();
		final List<String> countriesWithoutBIC = Arrays
				.asList(resources
						.getStringArray(R.array.laenderkennzeichen_iban_only));
		// Only the first two characters are compared against the resource list, and only if
		// SepaDescriptorHelper.isIbanOnlySupported(user) also returns true. Input of 2 characters
		// or fewer gives false.
		if (iban != null && iban.length() > 2
				&& SepaDescriptorHelper.isIbanOnlySupported(user)) {
			final String coutry = iban.substring(0, 2);
			if (countriesWithoutBIC.contains(coutry)) {
				countryWithoutBIC = true;
			}
		}
		return countryWithoutBIC;
	}

	/**
	 * Formatprüfung von BIC und IBAN gegen RegEx
	 * 
	 * @see validateIbanFormat
	 */
	public static boolean isSepaFormat(final String bic, final String iban) {

		final boolean validBIC = validateBicOffline(bic);
		boolean validIBAN = validateIbanFormat(iban);
		return validBIC && validIBAN;
	}

	/**
	 * Überprüft, ob es sich um eine deutsche IBAN handelt
	 * 
	 * @param iban
	 * @return Überprüfungsergebnis
	 */
	public static boolean isNationalIban(final String iban) {
		// Looser than the DE rule in validateIbanFormat: letters are allowed after the check
		// digits, and lengths of 15 to 34 characters pass.
		return (iban != null) && (iban.length() > 0)
				&& (iban.matches("DE\\d{2}[A-Z0-9]{11,30}"));
	}

	/**
	 * Bildet BLZ aus IBAN, DE + 2 Ziffern + BLZ [8] + Kontonummer [10]
	 * 
	 * @param iban
	 */
	public static String getBlzFromIban(final String iban) {
		String blz = "";
		if (validateIbanFormat(iban)) {

			// For a German IBAN these are the 8 BLZ digits after the check digits. Other IBANs
			// that pass the general format yield their next 8 characters. Returns "" when the
			// format check fails, including for null.
			blz = iban.substring(4, 12);
		}
		return blz;

	}

	/**
	 * Ist die IBAN in der Whitelist?
	 *
	 * @param iban
	 * @return true, wenn die IBAN auf der Whitelist steht
	 */
	public static boolean whitelistIban(final String iban) {
		boolean result = false;
		final String whitelist = new PromonSaromService()
				.getFields().getWhitelistIBAN();
		// Entries are split on "," without trimming, so an entry written with a space after the
		// comma never matches. The comparison ignores case; iban must be non-null.
		final String[] whitelistSplit = whitelist.split(TRENNER_WHITELIST);
		for (final String whitelistIban : whitelistSplit) {
			if (iban.equalsIgnoreCase(whitelistIban)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Ist die BIC in der Whitelist?
	 *
	 * @param bic
	 * @return true, wenn die BIC auf der Whitelist steht
	 */
	public static boolean whitelistBic(final String bic) {
		boolean result = false;
		final String whitelist = new PromonSaromService()
				.getFields().getWhitelistBIC();
		final String[] whitelistSplit = whitelist.split(TRENNER_WHITELIST);
		for (final String whitelistBic : whitelistSplit) {
			// Same matching as whitelistIban; bic must be non-null.
			if (bic.equalsIgnoreCase(whitelistBic)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Ist die Empfängerbezeichnung in der Whitelist?
	 *
	 * @param empfaenger_name
	 * @return true, wenn die Empfängerbezeichnung auf der Whitelist steht
	 */
	public static boolean whitelistReceiver(String empfaenger_name) {
		boolean result = false;
		final String whitelist = new PromonSaromService()
				.getFields().getWhitelistReceiver();
		final String[] whitelistSplit = whitelist.split(TRENNER_WHITELIST);
		for (String whitelistIban : whitelistSplit) {
			// Same matching as whitelistIban; empfaenger_name must be non-null.
			if (empfaenger_name.equalsIgnoreCase(whitelistIban)) {
				result = true;
				break;
			}
		}
		return result;
	}

}
