/*
 * Matches giro turnovers level by level, first choosing one of three rule sets by origin: both
 * CAMT, exactly one CAMT, or neither. Each rule set rejects on the first differing field and
 * returns MR_LEVEL_TRUE when a level passes; the purpose comparison at the last level gives the
 * final verdict. Account numbers and bank codes go through helpers that tolerate mixed formats:
 * plain numbers against German IBANs, and numeric bank codes against letter-based ones. All string
 * work uses the normalizer inherited from TurnoverMatcher.
 */
package com.jaldavik.mobile.android.banking.matcher;

import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.Umsatz;

import app.strings.StringTable;

public class GiroTurnoverMatcher extends TurnoverMatcher {

  /**
   * A German IBAN is DE, two check digits, an eight-digit bank code and a ten-digit account
   * number, so the account number runs from index 12 to 22.
   */
  private static final int DE_IBAN_ACCOUNT_NUMBER_OFFSET = 12;
  private static final int DE_IBAN_LENGTH = 22;

  @Override
  protected MatchResult match(Umsatz u1, Umsatz u2, int level) {
    return match((GiroUmsatz) u1, (GiroUmsatz) u2, level);
  }

  /**
   * When only the second turnover is CAMT the arguments are swapped, so matchCamtWithNoCamt always
   * gets the CAMT one first.
   */
  private MatchResult match(GiroUmsatz c1, GiroUmsatz c2, int level) {
    if (Umsatz.ORIGIN.CAMT.name().equals(c1.getOrigin())) {
      if (Umsatz.ORIGIN.CAMT.name().equals(c2.getOrigin())) {
        return matchTwoCamt(c1, c2, level);
      } else {
        return matchCamtWithNoCamt(c1, c2, level);
      }
    } else {
      if (Umsatz.ORIGIN.CAMT.name().equals(c2.getOrigin())) {
        return matchCamtWithNoCamt(c2, c1, level);
      } else {
        return matchNoCamt(c1, c2, level);
      }
    }
  }

  /**
   * Two CAMT turnovers need only two levels: a strict field comparison, then the purpose.
   */
  private MatchResult matchTwoCamt(GiroUmsatz c1, GiroUmsatz c2, int level) {
    switch (level) {
    case 0:
      if (!equal(normalizer.input(c1.getBookingDate()).toDate().result(),
          normalizer.input(c2.getBookingDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getAmountValue(), c2.getAmountValue())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getAmountCurrency(), c2.getAmountCurrency())) {
        return MatchResult.MR_FALSE;
      }
      // A transaction id on either side decides at once: equal ids (including both empty) are a
      // definite match, and an id present on only one side rejects.
      if (notEmpty(c1.getCamtTxId()) || notEmpty(c2.getCamtTxId())) {
        if (equal(c1.getCamtTxId(), c2.getCamtTxId())) {
          return MatchResult.MR_TRUE;
        } else {
          return MatchResult.MR_FALSE;
        }
      }
      if (!equal(c1.getSwiftCode(), c2.getSwiftCode())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getTextKey(), c2.getTextKey())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getTextKeySuffix(), c2.getTextKeySuffix())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(normalizer.input(c1.getValutaDate()).toDate().result(),
          normalizer.input(c2.getValutaDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }
      // Remitter and payee names count as equal after normalization, or when both are null, empty
      // or NONREF; defaults() uppercases first, so a lowercase nonref is treated the same.
      if (!isNonrefEqual(normalizer.input(c1.getRemitter()).defaults().result(),
          normalizer.input(c2.getRemitter()).defaults().result())) {
        return MatchResult.MR_FALSE;
      }
      if (!isNonrefEqual(normalizer.input(c1.getPayee()).defaults().result(),
          normalizer.input(c2.getPayee()).defaults().result())) {
        return MatchResult.MR_FALSE;
      }
      // Account numbers must both be present and equal, or both be absent; one side alone having a
      // number rejects the pair.
      if (notEmpty(c1.getRemitterAccountNumber()) && notEmpty(c2.getRemitterAccountNumber())) {
        if (!isAccountNumberEqual(c1.getRemitterAccountNumber(), c2.getRemitterAccountNumber())) {
          return MatchResult.MR_FALSE;
        }
      } else {
        if (notEmpty(c1.getRemitterAccountNumber()) || notEmpty(c2.getRemitterAccountNumber())) {
          return MatchResult.MR_FALSE;
        }
      }
      if (notEmpty(c1.getPayeeAccountNumber()) && notEmpty(c2.getPayeeAccountNumber())) {
        if (!isAccountNumberEqual(c1.getPayeeAccountNumber(), c2.getPayeeAccountNumber())) {
          return MatchResult.MR_FALSE;
        }
      } else {
        if (notEmpty(c1.getPayeeAccountNumber()) || notEmpty(c2.getPayeeAccountNumber())) {
          return MatchResult.MR_FALSE;
        }
      }
      // Unlike account numbers, a bank code missing on one side is simply skipped.
      if (notEmpty(c1.getRemitterBankCode()) && notEmpty(c2.getRemitterBankCode())) {
        if (!matchBlzBIC(c1.getRemitterBankCode(), c2.getRemitterBankCode())) {
          return MatchResult.MR_FALSE;
        }
      }
      if (notEmpty(c1.getPayeeBankCode()) && notEmpty(c2.getPayeeBankCode())) {
        if (!matchBlzBIC(c1.getPayeeBankCode(), c2.getPayeeBankCode())) {
          return MatchResult.MR_FALSE;
        }
      }
      return MatchResult.MR_LEVEL_TRUE;
    case 1:
      if (checkPurpose(c1.getPurpose(), c2.getPurpose())) {
        return MatchResult.MR_TRUE;
      }
      return MatchResult.MR_FALSE;
    default:
      return MatchResult.MR_FALSE;
    }
  }

  /**
   * A CAMT record names both parties, while a non-CAMT one carries a single own account, so the
   * own account only has to equal the remitter's or the payee's.
   */
  private MatchResult matchCamtWithNoCamt(GiroUmsatz camt, GiroUmsatz noCamt, int level) {
    switch (level) {
    case 0:
      if (!equal(normalizer.input(camt.getBookingDate()).toDate().result(),
          normalizer.input(noCamt.getBookingDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }

      if (!equal(camt.getAmountValue(), noCamt.getAmountValue())) {
        return MatchResult.MR_FALSE;
      }

      if (!equal(camt.getAmountCurrency(), noCamt.getAmountCurrency())) {
        return MatchResult.MR_FALSE;
      }

      if (!equal(normalizer.input(camt.getValutaDate()).toDate().result(),
          normalizer.input(noCamt.getValutaDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }

      // Runs only when all three numbers are present; otherwise the account check is skipped.
      if (notEmpty(camt.getRemitterAccountNumber()) && notEmpty(camt.getPayeeAccountNumber())
          && notEmpty(noCamt.getAccountNumber())) {
        if (!isAccountNumberEqual(noCamt.getAccountNumber(), camt.getRemitterAccountNumber())
            && !isAccountNumberEqual(noCamt.getAccountNumber(), camt.getPayeeAccountNumber())) {
          return MatchResult.MR_FALSE;
        }
      }

      if (notEmpty(camt.getRemitterBankCode()) && notEmpty(camt.getPayeeBankCode())
          && notEmpty(noCamt.getBankCode())) {
        if (!matchBlzBIC(noCamt.getBankCode(), camt.getRemitterBankCode())
            && !matchBlzBIC(noCamt.getBankCode(), camt.getPayeeBankCode())) {
          return MatchResult.MR_FALSE;
        }
      }

      // Text key, primanota and suffix are compared only when all six values are present, and then
      // all three must agree.
      if (notEmpty(camt.getTextKey()) && notEmpty(camt.getPrimanota())
          && notEmpty(camt.getTextKeySuffix()) && notEmpty(noCamt.getTextKey())
          && notEmpty(noCamt.getPrimanota()) && notEmpty(noCamt.getTextKeySuffix())) {
        if (!equal(camt.getTextKey(), noCamt.getTextKey())
            || !equal(camt.getPrimanota(), noCamt.getPrimanota())
            || !equal(camt.getTextKeySuffix(), noCamt.getTextKeySuffix())) {
          return MatchResult.MR_FALSE;
        }
      }

      return MatchResult.MR_LEVEL_TRUE;
    case 1:
      if (checkPurpose(camt.getPurpose(), noCamt.getPurpose())) {
        return MatchResult.MR_TRUE;
      }
      return MatchResult.MR_FALSE;
    default:
      return MatchResult.MR_FALSE;
    }
  }

  /**
   * Two non-CAMT turnovers get three levels: dates, amount, account and bank code; then the name;
   * then the purpose.
   */
  private MatchResult matchNoCamt(GiroUmsatz c1, GiroUmsatz c2, int level) {
    switch (level) {
    case 0:
      if (!equal(normalizer.input(c1.getBookingDate()).toDate().result(),
          normalizer.input(c2.getBookingDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getAmountValue(), c2.getAmountValue())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getAmountCurrency(), c2.getAmountCurrency())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(normalizer.input(c1.getValutaDate()).toDate().result(),
          normalizer.input(c2.getValutaDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }
      if (notEmpty(c1.getAccountNumber()) && notEmpty(c2.getAccountNumber())) {
        if (!isAccountNumberEqual(c1.getAccountNumber(), c2.getAccountNumber())) {
          return MatchResult.MR_FALSE;
        }
      }
      if (notEmpty(c1.getBankCode()) && notEmpty(c2.getBankCode())) {
        if (!matchBlzBIC(c1.getBankCode(), c2.getBankCode())) {
          return MatchResult.MR_FALSE;
        }
      }
      return MatchResult.MR_LEVEL_TRUE;
    case 1:
      // Names are compared only when both are present, so a missing name lets the candidate pass
      // this level.
      if (notEmpty(c1.getName()) && notEmpty(c2.getName())) {
        if (!equal(normalizer.input(c1.getName()).defaults().result(),
            normalizer.input(c2.getName()).defaults().result())) {
          return MatchResult.MR_FALSE;
        }
      }
      return MatchResult.MR_LEVEL_TRUE;
    case 2:
      if (checkPurpose(c1.getPurpose(), c2.getPurpose())) {
        return MatchResult.MR_TRUE;
      }
      return MatchResult.MR_FALSE;
    default:
      return MatchResult.MR_FALSE;
    }
  }

  boolean isNonrefEqual(String str1, String str2) {
    return equal(str1, str2) || (isNullNonrefOrEmpty(str1) && isNullNonrefOrEmpty(str2));
  }

  /**
   * Example: null, "" and "NONREF" all return true; "NONREF2" returns false.
   */
  boolean isNullNonrefOrEmpty(String str) {
    boolean isNull = str == null;
    boolean isEmpty = str != null && str.isEmpty();
    boolean isNonref = str != null && str.equals("NONREF");
    return isNull || isEmpty || isNonref;
  }

  /**
   * Example: "00123" and "123" are both numeric, and after leading zeros are stripped both become
   * "123", so they are equal. Two non-numeric values, such as two IBANs, must match exactly.
   */
  boolean isAccountNumberEqual(String number1, String number2) {
    if (!Normalizer.isNumeric(number1) && !Normalizer.isNumeric(number2)) {
      return equal(number1, number2);
    }

    if (Normalizer.isNumeric(number1) && Normalizer.isNumeric(number2)) {
      return equal(getAccountNumberFromIban(number1), getAccountNumberFromIban(number2));
    }

    // exactly one side is numeric; anything but a German IBAN on the other side counts as a match
    String iban = Normalizer.isNumeric(number1) ? number2 : number1;
    // Any non-numeric value other than a 22-character IBAN starting with DE cannot be reduced to
    // an account number, so the pair is accepted.
    if (!(iban != null && iban.length() == DE_IBAN_LENGTH && iban.toUpperCase().startsWith("DE"))) {
      return true;
    }

    // Compares the stripped plain number with the last ten IBAN characters, also stripped of
    // leading zeros.
    return equal(getAccountNumberFromIban(number1), getAccountNumberFromIban(number2));
  }

  /**
   * Empty input returns the string-table value unchanged. Otherwise a German IBAN yields its last
   * ten characters, another non-numeric value yields the string-table value, and a number is kept
   * as is; leading zeros are then removed from the result.
   */
  String getAccountNumberFromIban(String ibanOrAccountNumber) {
    String accountNumber = StringTable.get(19388);
    if (notEmpty(ibanOrAccountNumber)) {
      if (!Normalizer.isNumeric(ibanOrAccountNumber)) {
        if (ibanOrAccountNumber.length() == DE_IBAN_LENGTH
            && ibanOrAccountNumber.toUpperCase().startsWith("DE")) {
          accountNumber = ibanOrAccountNumber.substring(DE_IBAN_ACCOUNT_NUMBER_OFFSET, DE_IBAN_LENGTH);
        } else {
          accountNumber = StringTable.get(19388);
        }
      } else {
        accountNumber = ibanOrAccountNumber;
      }
      accountNumber = normalizer.input(accountNumber).removeLeadingZeros().result();
    }
    return accountNumber;
  }

  /**
   * Both numeric or both non-numeric are compared exactly; a numeric code paired with a
   * non-numeric one passes, because they cannot be compared. Either side being empty returns
   * false, but the callers in this class only call after checking that both are present.
   */
  boolean matchBlzBIC(String bc1, String bc2) {
    if (notEmpty(bc1) && notEmpty(bc2)) {
      if (Normalizer.isNumeric(bc1) && Normalizer.isNumeric(bc2)) { // match BLZ
        return equal(bc1, bc2);
      } else if (!Normalizer.isNumeric(bc1) && !Normalizer.isNumeric(bc2)) { // match BIC
        return equal(bc1, bc2);
      }
      // a BLZ cannot be compared with a BIC
      return true;
    }

    return false;
  }
}
