package com.jaldavik.mobile.android.handy2handy.utils;

import com.jaldavik.mobile.android.handy2handy.R;

import java.util.regex.Pattern;

import app.strings.StringTable;

public class PhoneNumberUtils {

  /**
   * Character class that strips slash, comma, space, parentheses, hyphen and dot, so "0170 /
   * 123-45.67" becomes "01701234567".
   */
  private static final String REGEX_CHARS_TO_REPLACE = "[/, ,(,),[-],.]";

  private static final String REGEX_AREA_CODE_LENGTH_3_01X = Pattern.compile(
      StringTable.get(12269)).pattern();
  /**
   * The patterns for 3 to 5 characters accept a number still being typed, for example "+49" at
   * length 3 or "+491" at length 4.
   */
  private static final String REGEX_AREA_CODE_LENGTH_3_PLUS49 = Pattern.compile(
      "[+]49[1]?[5-7]?+[0-9]*").pattern();
  private static final String REGEX_AREA_CODE_LENGTH_3_004 = Pattern.compile(
      "004[9]?[1]?[5-7]?+[0-9]*").pattern();
  private static final String REGEX_AREA_CODE_LENGTH_4_01XX = Pattern.compile(
      StringTable.get(12269)).pattern();
  private static final String REGEX_AREA_CODE_LENGTH_4_PLUS491 = Pattern.compile(
      "[+]491[5-7]?+[0-9]*").pattern();
  private static final String REGEX_AREA_CODE_LENGTH_4_0049 = Pattern.compile(
      "0049[1]?[5-7]?+[0-9]*").pattern();
  private static final String REGEX_AREA_CODE_LENGTH_5_01XXX = Pattern.compile(
      "01+[5-7][0-9]*").pattern();
  private static final String REGEX_AREA_CODE_LENGTH_5_PLUS491X = Pattern.compile(
      "[+]491[5-7]+[0-9]*").pattern();
  private static final String REGEX_AREA_CODE_LENGTH_5_00491 = Pattern.compile(
      "00491[5-7]?+[0-9]*").pattern();
  /**
   * The subscriber part after the area code must be exactly 8 or 9 digits.
   */
  private static final String REGEX_NUMBER_WITHOUT_AREA_CODE = Pattern.compile("[0-9]{8,9}").pattern();
  /**
   * A full mobile number is "0049", "+49" or "0", then "1", then 5 to 7, then digits, e.g.
   * "01701234567".
   */
  private static final String REGEX_COMPLETE_NUMBER = Pattern.compile("(0049|([+]49)|0)[1][5-7][0-9]*").pattern();
  private static final String PREFIX_01 = "01";
  private static final String PREFIX_PLUS491 = "+491";
  private static final String PREFIX_00491 = "00491";
  /**
   * Characters counted as area code for each prefix: "017" is 3, "+4917" is 5, "004917" is 6.
   */
  private static final int AREA_CODE_LENGTH_01X = 3;
  private static final int AREA_CODE_LENGTH_PLUS_491_X = 5;
  private static final int AREA_CODE_LENGTH_00491X = 6;
  private static final int PHONE_NUMBER_DIGITS_MIN_LENGTH = 8;
  private static final int AREA_CODE_MIN_LENGTH = 3;

  public static final int VALID_NUMBER = 0;

  private static Pattern charsToReplacePattern;
  private static Pattern completeNumberPattern;

  /**
   * Set by validateAreaCode and read by validatePhoneNumberWithoutAreaCode, so the two must run in
   * that order for the same number. Being static, it is shared by all callers.
   */
  private static int areaCodeLength = 0;

  /**
   * 
   * @param userNumber
   *          the user number as a string
   * @param numberMandatory
   *          if a number is mandatory for the panel is visible
   */
  private static boolean validateAreaCode(String userNumber, boolean numberMandatory) {
    // Null reaches this method only with numberMandatory set, because
    // validateNormalizedPhoneNumber returns earlier otherwise. This check therefore keeps the
    // length calls below from seeing null. A mandatory number needs more than 5 characters.
    if (numberMandatory
        && (userNumber == null || userNumber.length() <= AREA_CODE_MIN_LENGTH + 2)) {
      return false;
    }
    // Up to 2 characters pass as unfinished input. The whole input counts as area code, which
    // leaves an empty subscriber part.
    if (userNumber.length() < AREA_CODE_MIN_LENGTH) {
      areaCodeLength = userNumber.length();
      return true;
    } else if (userNumber.length() == AREA_CODE_MIN_LENGTH) {
      areaCodeLength = AREA_CODE_MIN_LENGTH;
      return Pattern.matches(REGEX_AREA_CODE_LENGTH_3_01X, userNumber)
          || Pattern.matches(REGEX_AREA_CODE_LENGTH_3_PLUS49, userNumber)
          || Pattern.matches(REGEX_AREA_CODE_LENGTH_3_004, userNumber);
    } else if (userNumber.length() == AREA_CODE_MIN_LENGTH + 1) {
      areaCodeLength = AREA_CODE_MIN_LENGTH + 1;
      return Pattern.matches(REGEX_AREA_CODE_LENGTH_4_01XX, userNumber)
          || Pattern.matches(REGEX_AREA_CODE_LENGTH_4_PLUS491, userNumber)
          || Pattern.matches(REGEX_AREA_CODE_LENGTH_4_0049, userNumber);
    } else if (userNumber.length() == AREA_CODE_MIN_LENGTH + 2) {
      areaCodeLength = AREA_CODE_MIN_LENGTH + 2;
      return Pattern.matches(REGEX_AREA_CODE_LENGTH_5_01XXX, userNumber)
          || Pattern.matches(REGEX_AREA_CODE_LENGTH_5_PLUS491X, userNumber)
          || Pattern.matches(REGEX_AREA_CODE_LENGTH_5_00491, userNumber);
    } else if (userNumber.length() > AREA_CODE_MIN_LENGTH + 2) {
      // The three prefixes exclude each other, so at most one of these assignments applies.
      if (userNumber.startsWith(PREFIX_01)) {
        areaCodeLength = AREA_CODE_LENGTH_01X;
      }
      if (userNumber.startsWith(PREFIX_PLUS491)) {
        areaCodeLength = AREA_CODE_LENGTH_PLUS_491_X;
      }
      if (userNumber.startsWith(PREFIX_00491)) {
        areaCodeLength = AREA_CODE_LENGTH_00491X;
      }
      return Pattern.matches(getCompleteNumberPattern().pattern(), userNumber);
    }

    return false;
  }

  private static boolean validatePhoneNumberWithoutAreaCode(String newNr, boolean numberMandatory) {

    if (newNr != null && newNr.length() >= areaCodeLength) {
      // E.g. "01701234567" with areaCodeLength 3 leaves "01234567".
      String phoneNumber = newNr.substring(areaCodeLength, newNr.length());
      // Together the two checks mean fewer than 8 characters. Without numberMandatory such an
      // unfinished part passes; otherwise it must be 8 or 9 digits.
      if ((phoneNumber.length() < AREA_CODE_MIN_LENGTH
          || phoneNumber.length() < PHONE_NUMBER_DIGITS_MIN_LENGTH) && !numberMandatory) {
        return true;
      } else {

        return Pattern.matches(REGEX_NUMBER_WITHOUT_AREA_CODE, phoneNumber);
      }

    }
    return false;
  }

  /**
   * 
   * @param newNr
   *          Call from users activity: Active Data change e.g. Type in changed oder String pasted
   * @param numberMandatory
   *          if the panel is visible. In case the number is mandatory
   * @return Returns the id of the error String or {@link #VALID_NUMBER} in case the number was correctly
   *         validated
   */
  public static int validatePhoneNumber(String newNr, boolean numberMandatory) {

    if (newNr == null && !numberMandatory) {
      return VALID_NUMBER;
    }

    if (newNr != null) {
      // "(0)" must go before the separators are stripped. Otherwise the parentheses vanish and
      // "+49(0)170..." becomes "+490170...".
      newNr = replaceDumbUserZero(newNr);
      newNr = getCharsToReplacePattern().matcher(newNr).replaceAll("").trim();
    }

    return validateNormalizedPhoneNumber(newNr, numberMandatory);

  }

  /**
   * 
   * @param normalizedNumber
   *          the number without separators and without "(0)"
   * @param numberMandatory
   *          if the panel is visible. In case the number is mandatory
   * @return Returns the id of the error String or {@link #VALID_NUMBER} in case the number was correctly
   *         validated
   */
  public static int validateNormalizedPhoneNumber(String normalizedNumber, boolean numberMandatory) {

    if (normalizedNumber == null && !numberMandatory) {
      return VALID_NUMBER;
    }

    // Must run before the next line, which reads the areaCodeLength set here.
    boolean validateAreaCode = validateAreaCode(normalizedNumber, numberMandatory);
    boolean validateNumber = validatePhoneNumberWithoutAreaCode(normalizedNumber, numberMandatory);

    if (validateAreaCode && validateNumber) {
      return VALID_NUMBER;
    }
    if (validateAreaCode && !validateNumber) {
      return R.string.h2h_phone_number_validation_error;
    }
    // A failed area code is reported as an area-code error, whatever the subscriber part gives.
    if (!validateAreaCode && validateNumber) {
      return R.string.h2h_phone_number_area_code_validation_error;
    }
    if (!validateAreaCode && !validateNumber) {
      return R.string.h2h_phone_number_area_code_validation_error;
    }
    return VALID_NUMBER;
  }


  private static Pattern getCharsToReplacePattern() {

    // Compiled once on first use and reused afterwards.
    if (charsToReplacePattern == null) {
      charsToReplacePattern = Pattern.compile(REGEX_CHARS_TO_REPLACE);
    }

    return charsToReplacePattern;
  }

  private static Pattern getCompleteNumberPattern() {

    if (completeNumberPattern == null) {
      completeNumberPattern = Pattern.compile(REGEX_COMPLETE_NUMBER);
    }

    return completeNumberPattern;
  }

  /**
   * Converts the given number in the international format +49.. Before you call this Method call {@link #validatePhoneNumber(String, boolean)}.
   * Otherwise an exception is thrown;
   * 
   * @param newNr
   *          - the String which should be converted
   * @throws NumberConversionException
   *           if the number cannot be converted
   */
  public static String convertPhoneNumberToStandard(String newNr)
      throws NumberConversionException {

    // Null input throws NullPointerException here. These steps match validatePhoneNumber, so the
    // same input is normalized the same way.
    newNr = replaceDumbUserZero(newNr);

    newNr = getCharsToReplacePattern().matcher(newNr).replaceAll("").trim();

    if (newNr.startsWith("+49")) {

      return newNr;
    }

    if (newNr.startsWith(PREFIX_01)) {

      // Drops only the leading 0: "01701234567" becomes "+491701234567".
      newNr = "+49" + newNr.substring(1, newNr.length());

    } else if (newNr.startsWith("0049")) {

      // "00491701234567" becomes "+491701234567".
      newNr = "+49" + newNr.substring(4, newNr.length());

    } else {
      throw new NumberConversionException("not able to convert " + newNr
          + ". Please validate first");
    }
    return newNr;
  }

  /**
   * Removes a "(0)", that a dumb user often puts into his prefered number in the international format,
   * e.g. "+49(0)..." becomes "+49...".
   * 
   * @param newNr
   *          the number to handle
   * @return either the modified or the original number if no modification was necessary
   */
  public static String replaceDumbUserZero(String newNr) {
    // Only numbers with an international prefix are changed, and every "(0)" in them is removed.
    // Null input throws NullPointerException.
    if ((newNr.startsWith("+49") || newNr.startsWith("0049")) && newNr.contains("(0)")) {
      newNr = newNr.replace("(0)", "");
    }
    return newNr;
  }

  public static class NumberConversionException extends Exception {

    public NumberConversionException(String message) {
      super(message);
    }

  }
}
