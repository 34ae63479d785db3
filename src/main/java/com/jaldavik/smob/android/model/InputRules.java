/*
 * Holds a format code and a minimum and maximum length for PIN or TAN entry, fixed at
 * construction. The values come from the constructor arguments, from a Bundle, or from a Konto's
 * user and bank parameters, and toBundle and fromBundle pass the three ints through an Android
 * Bundle.
 */
package com.jaldavik.smob.android.model;

import android.os.Bundle;

import app.strings.StringTable;

/**
 * Eingaberegeln (Format und Länge) für PIN- oder TAN-Eingaben.
 */
public class InputRules {

	/**
	 * Values for the aUsePin argument of the Konto constructor: true selects the PIN rules and
	 * false the TAN rules.
	 */
	public static final boolean USE_TAN = false;
	public static final boolean USE_PIN = true;
	
	private static final String INPUT_RULES_BUNDLE_FIELD_FORMAT = "INPUT_RULES_FORMAT_BUNDLE_FIELD_NAME";
	private static final String INPUT_RULES_BUNDLE_FIELD_FORMAT_MIN_LENGTH = "INPUT_RULES_FORMAT_BUNDLE_FIELD_MIN_LENGTH";
	private static final String INPUT_RULES_BUNDLE_FIELD_FORMAT_MAX_LENGTH = "INPUT_RULES_FORMAT_BUNDLE_FIELD_MAX_LENGTH";
	
	private static final long serialVersionUID = 4423664398121819880L;

	private final int format;
	private final int minLength;
	private final int maxLength;
	
	
	public InputRules(int aFormat, int aMinLength, int aMaxLength) {
		format = aFormat;
		minLength = aMinLength;
		maxLength = aMaxLength;
	}

	/**
	 * Returns null only when none of the three keys is present; otherwise a missing value defaults
	 * to 0, so a bundle holding only a maximum of 8 gives format 0, minimum 0 and maximum 8.
	 */
	public static InputRules fromBundle(Bundle aBundle) {
		
		String formatKey = StringTable.get(12411);
		if (aBundle.containsKey(formatKey) ||
			aBundle.containsKey(INPUT_RULES_BUNDLE_FIELD_FORMAT_MIN_LENGTH) ||
			aBundle.containsKey(INPUT_RULES_BUNDLE_FIELD_FORMAT_MAX_LENGTH)) {
			
			int format = aBundle.getInt(formatKey, 0);
			int minLength = aBundle.getInt(INPUT_RULES_BUNDLE_FIELD_FORMAT_MIN_LENGTH, 0);
			int maxLength = aBundle.getInt(INPUT_RULES_BUNDLE_FIELD_FORMAT_MAX_LENGTH, 0);
			return new InputRules(format, minLength, maxLength);
		} else {
			return null;
		}
	}

	/**
	 * aInputRules must not be null; each value is stored under its constant key.
	 */
	public static void toBundle(Bundle aBundle, InputRules aInputRules) {
		aBundle.putInt(INPUT_RULES_BUNDLE_FIELD_FORMAT, aInputRules.format);
		aBundle.putInt(INPUT_RULES_BUNDLE_FIELD_FORMAT_MIN_LENGTH, aInputRules.minLength);
		aBundle.putInt(INPUT_RULES_BUNDLE_FIELD_FORMAT_MAX_LENGTH, aInputRules.maxLength);
	}
	
	public InputRules(Konto aTanKonto, boolean aUsePin) {
	    // The whole chain down to the bank's PT parameters must exist even for the PIN branch;
	    // otherwise all three values are 0.
	    if (aTanKonto != null && aTanKonto.getBenutzer() != null && aTanKonto.getBenutzer().getHbciBenutzer() != null && 
	    						 aTanKonto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters != null) {
			if (aUsePin){
				// PIN rules are copied from the user's own InputRules, while TAN rules come from
				// the bank's PT parameters.
				InputRules inputRules = aTanKonto.getBenutzer().getPinInputRules();
				format = inputRules.getFormat();
				minLength = inputRules.getMinLength();
				maxLength = inputRules.getMaxLength();
			}else{
				format = aTanKonto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.tanFormat;
				minLength = aTanKonto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.tanLengthMin;
				maxLength = aTanKonto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.tanLengthMax;
			}
		} else {
			format = 0;
			minLength = 0;
			maxLength = 0;
		}
	}

	public int getFormat() {
		return format;
	}

	public int getMinLength() {
		return minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}
}
