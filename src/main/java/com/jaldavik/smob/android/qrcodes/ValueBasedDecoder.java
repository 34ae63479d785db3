/*
 * Extracts payment fields from a QR code of unknown layout by searching its raw text for values
 * shaped like amounts, IBANs, BICs, bank codes, account numbers and names. decode runs these
 * searches in a fixed order on one shared StringBuffer. getValuesForRegEx cuts each found value
 * out of that buffer, so later, looser patterns such as account numbers and names only see what
 * earlier ones left. A field is filled only when exactly one candidate is found, and the optional
 * BlzBicFinder can pick among several BICs or bank codes. Without an account number, bank code,
 * IBAN or BIC, decode throws a QRCodeException whose message is chosen by the invalidQRCode flag.
 */
package com.jaldavik.smob.android.qrcodes;

import com.jaldavik.smob.android.model.QRCodeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringTable;

public class ValueBasedDecoder implements Decoder {

    /**
     * Substring keywords: every key contained in a candidate name adds its score, so one name can
     * collect several, e.g. "Muster GmbH" gets 5 for "GmbH" plus 2 for the space, 7 in total.
     */
    private static final Map<String, Integer> CONTAINS_SCORE_KEYWORDS = new HashMap<String, Integer>();
    /**
     * Whole-string regex keywords: a candidate that fully matches a key gets that score added,
     * here lowering it by 5.
     */
    private static final Map<String, Integer> MATCHES_SCORE_KEYWORDS = new HashMap<String, Integer>();

    /**
     * Optional; while null, several distinct BICs or bank codes leave those fields empty.
     */
    private BlzBicFinder blzBicFinder = null;

    /**
     * Only selects which exception message decode throws when nothing usable was found, so it must
     * be set before decode runs.
     */
    private boolean invalidQRCode = false;

    public final static String VALUE_BASED_NO_DATA_EXCEPTION = "valuebasednodataexception";

    public final static String VALUE_BASED_INVALID_QR_CODE_EXCEPTION = "valuebasedinvalidqrcodeexception";

    /**
     * Consulted only when more than one distinct candidate was found; a null result or one with
     * other than exactly one element leaves the field unset.
     */
    public interface BlzBicFinder {
        /**
         * @param bics A unique set of all BICs found in the QR-Code
         * @return A set of BICs; if it holds exactly one, that one is used
         * and all other found BICs are marked in the QR-Code so they
         * don't get found by other methods.
         */
        Set<String> existsBic(Set<String> bics);

        /**
         * @param blzs A unique set of all BLZs found in the QR-Code
         * @return A set of BLZs; if it holds exactly one, that one is used
         * and all other found BLZs are marked in the QR-Code so they
         * don't get found by other methods.
         */
        Set<String> existsBlz(Set<String> blzs);
    }

    static {
        MATCHES_SCORE_KEYWORDS.put(StringTable.get(15908), -5);
        CONTAINS_SCORE_KEYWORDS.put("GmbH", 5);
        CONTAINS_SCORE_KEYWORDS.put("KG", 5);
        CONTAINS_SCORE_KEYWORDS.put("AG", 3);
        CONTAINS_SCORE_KEYWORDS.put("Krankenkasse", 15);
        CONTAINS_SCORE_KEYWORDS.put("KK", 10);
        CONTAINS_SCORE_KEYWORDS.put("OHG", 5);
        CONTAINS_SCORE_KEYWORDS.put("oHG", 5);
        CONTAINS_SCORE_KEYWORDS.put(" ", 2);
    }

    @Override
    public QRCodeData decode(String content) throws QRCodeException {
        QRCodeData qrData = new QRCodeData();

        // do a little replacement so we don't lose the data matching the
        // regexes
        content = content.replace('\\', '|');

        StringBuffer workingCopy = new StringBuffer();
        workingCopy.append(content);

        // Comma amounts are taken out first, so the point-amount pass only sees what remains; e.g.
        // "Betrag 12,50 EUR" yields "12,50" and leaves "Betrag  EUR" in the buffer. Running both
        // before the digit searches keeps amount digits from being read as account numbers.
        List<String> bCommaAmounts = getAmounts(workingCopy, ",");
        List<String> bPointAmounts = getAmounts(workingCopy, "\\.");

        // Point amounts are rewritten with a comma, e.g. "12.50" becomes "12,50", so both lists
        // share one format.
        if (bPointAmounts != null && bPointAmounts.size() > 0) {
            String[] pointAmounts = bPointAmounts.toArray(new String[0]);
            bPointAmounts.clear();
            for (String pa : pointAmounts) {
                bPointAmounts.add(pa.replace('.', ','));
            }
        }

        List<String> amounts = new ArrayList<String>();
        amounts.addAll(bCommaAmounts);
        amounts.addAll(bPointAmounts);

        // Both formats count together: one comma amount plus one point amount make two candidates
        // and no amount is set.
        if (amounts.size() == 1) {
            qrData.amount = amounts.get(0);
        }

        List<String> ibans = getIbans(workingCopy);
        if (ibans != null && ibans.size() == 1) {
            qrData.iban = ibans.get(0);
        }

        // Duplicates collapse here, so the same BIC written twice still counts as one candidate.
        Set<String> uniqueBicList = new HashSet<String>(getBICs(workingCopy));
        if (uniqueBicList.size() == 1) {
            qrData.bic = uniqueBicList.iterator().next();
        } else if (uniqueBicList.size() > 1 && blzBicFinder != null) {
            Set<String> uniqueValidBics = blzBicFinder.existsBic(uniqueBicList);
            if (uniqueValidBics != null && uniqueValidBics.size() == 1) {
                qrData.bic = uniqueValidBics.iterator().next();
                uniqueBicList.remove(qrData.bic);
                // The rejected BICs were already cut out by getBICs; they are appended back
                // between '|' separators, so the later bank-code, account and name searches see
                // each as a separate token.
                for (String otherInvalidBic : uniqueBicList) {
                    workingCopy.append("|");
                    workingCopy.append(otherInvalidBic);
                    workingCopy.append("|");
                }
            }
        }

        if (qrData.bankCode == null) {
            // Bank codes are runs of exactly 8 digits; getNumericStrings decides which
            // neighbouring characters count as boundaries.
            Set<String> uniqueBlzList = new HashSet<String>(getNumericStrings(workingCopy, 8));

            if (uniqueBlzList.size() == 1) {
                qrData.bankCode = uniqueBlzList.iterator().next();
            } else if (uniqueBlzList.size() > 1 && blzBicFinder != null) {
                Set<String> uniqueValidBlzs = blzBicFinder
                        .existsBlz(uniqueBlzList);
                if (uniqueValidBlzs != null && uniqueValidBlzs.size() == 1) {
                    qrData.bankCode = uniqueValidBlzs.iterator().next();
                    uniqueBlzList.remove(qrData.bankCode);
                    for (String otherInvalidBlz : uniqueBlzList) {
                        workingCopy.append("|");
                        workingCopy.append(otherInvalidBlz);
                        workingCopy.append("|");
                    }
                }
            }
        }

        if (qrData.accNumber == null) {
            // Runs of 5 to 10 digits left after the bank codes were removed; e.g. "Kto:1234567|"
            // gives "1234567".
            List<String> accNumbers = getNumericStrings(workingCopy, 5, 10);
            if (accNumbers != null && accNumbers.size() == 1) {
                qrData.accNumber = accNumbers.get(0);
            }
        }

        // Names are searched last, on whatever text the numeric and code searches left behind.
        List<String> names = this.getSepaNamesAndReferences(workingCopy);

        if (names != null && names.size() > 0) {
            if (names.size() == 1) {
                qrData.receiver = names.get(0);
                names.remove(0);
            } else {
                // Duplicate names collapse into one map key, and because only a strictly higher
                // score replaces bestEntry, the winner among equal scores depends on HashMap
                // iteration order.
                Map<String, Integer> scores = new HashMap<String, Integer>();

                for (String name : names) {
                    scores.put(name, calcReceiverScore(name));
                }

                Map.Entry<String, Integer> bestEntry = null;

                for (Map.Entry<String, Integer> entry : scores.entrySet()) {
                    if (bestEntry == null
                            || entry.getValue() > bestEntry
                            .getValue()
                            ) {
                        bestEntry = entry;
                    }
                }

                if (bestEntry != null) {
                    // remove(Object) drops only the first occurrence, so a receiver name that
                    // appeared twice also ends up in vwz.
                    names.remove(bestEntry.getKey());
                    qrData.receiver = bestEntry.getKey();
                }
            }

            // Remaining names become the reference text, one per line; trim removes the final
            // CRLF.
            if (names.size() > 0) {
                StringBuilder vwz = new StringBuilder();
                for (int i = 0; i < names.size(); i++) {
                    vwz.append(names.get(i));
                    vwz.append("\r\n");
                }
                qrData.vwz = vwz.toString().trim();
            }
        }

        // SEPA is assumed when neither account number nor bank code was found, or when an IBAN or
        // BIC was; account number and bank code without IBAN or BIC give false.
        qrData.isSepa = ((qrData.accNumber == null || qrData.accNumber.length() <= 0)
                && (qrData.bankCode == null || qrData.bankCode.length() <= 0))
                || (qrData.iban != null && qrData.iban.length() != 0)
                || (qrData.bic != null && qrData.bic.length() != 0);

        if (validateFilledValues(qrData)) {
            qrData.showValueBasedWarning = true;
            return qrData;
        } else {
            if (invalidQRCode) {
                throw new QRCodeException(VALUE_BASED_INVALID_QR_CODE_EXCEPTION);
            }

            throw new QRCodeException(VALUE_BASED_NO_DATA_EXCEPTION);
        }
    }

    private List<String> getSepaNamesAndReferences(StringBuffer workingCopy) {
        // Inside the character class these escapes stand for space, slash, comma, period, hyphen
        // and plus, all allowed within a name or reference.
        String ignoreChars = " \\/\\,\\.\\-\\+";
        // At least four allowed characters in a row, e.g. "Max Mustermann"; shorter runs are not
        // taken.
        String valueRegex = "[A-Za-z0-9" + ignoreChars + "]{4,}";
        // ASCII only simple Names or References
        String pattern = "([^A-Za-z0-9" + ignoreChars + "]|\\G|^)("
                + valueRegex + ")([^A-Za-z0-9" + ignoreChars
                + "]|\\z|$)";

        return getValuesForRegEx(workingCopy, pattern);
    }

    private List<String> getNumericStrings(StringBuffer workingCopy,
                                           int numberCount) {
        // length definitive only numbers and spaces as word borders
        String pattern = "([^0-9 ]|\\G|^)(\\d{" + numberCount + "})([^0-9 ]|\\z|$)";

        return getValuesForRegEx(workingCopy, pattern);
    }

    private List<String> getNumericStrings(StringBuffer workingCopy, int minCount, int maxCount) {
        // length definitive only numbers and spaces as word borders
        String pattern = "([^0-9 ]|\\G|^)(\\d{" + minCount + "," + maxCount + "})([^0-9 ]|\\z|$)";

        return getValuesForRegEx(workingCopy, pattern);
    }

    private List<String> getIbans(StringBuffer workingCopy) {
        // iban without country codes specials and no spaces as word borders
        // start of line or end of last found match as additional
        String pattern = "([^A-Z]|\\G|^)([A-Z]{2}\\d{2}[A-Z0-9]{11,30})([^A-Z0-9]|\\z|$)";

        return getValuesForRegEx(workingCopy, pattern);
    }

    private List<String> getAmounts(StringBuffer workingCopy, String decimalPoint) {
        // money amounts as word borders other than numbers start of line or
        // end of last found match as additional
        String pattern = "(\\D|\\G|^)(\\d+" + decimalPoint + "\\d{2})(\\D|\\z|$)";

        return getValuesForRegEx(workingCopy, pattern);
    }

    private List<String> getBICs(StringBuffer workingCopy) {
        // bic 8 or 11 length without country codes and specials and no
        // spaces as word borders start of line or end of last found match
        // as additional
        String pattern = "([^A-Z]|\\G|^)([A-Z]{4}[A-Z]{2}[A-Z0-9]{2}([A-Z0-9]{3})?)([^A-Z0-9]|\\z|$)";

        List<Integer> workingCopyIgnoreGroups = new ArrayList<Integer>();
        workingCopyIgnoreGroups.add(1);
        workingCopyIgnoreGroups.add(4);

        return getValuesForRegEx(workingCopy, pattern, 2,
                workingCopyIgnoreGroups);
    }

    private List<String> getValuesForRegEx(StringBuffer workingCopy, String regex) {
        List<Integer> workingCopyIgnoreGroups = new ArrayList<Integer>();
        workingCopyIgnoreGroups.add(1);
        workingCopyIgnoreGroups.add(3);

        // we always use group two as value - it is removed from
        // workingCopy, while groups one and three are put back
        return getValuesForRegEx(workingCopy, regex, 2, workingCopyIgnoreGroups);
    }

    /**
     * Rebuilds workingCopy in place: the matcher reads a snapshot, the buffer is cleared,
     * appendReplacement copies the text between matches and replaces each match by its boundary
     * groups only, and appendTail adds the rest; e.g. with the amount pattern "x12,50y" becomes
     * "xy".
     */
    private List<String> getValuesForRegEx(StringBuffer workingCopy, String regex,
                                           int valueGroup, List<Integer> workingCopyIgnoreGroups) {
        List<String> regExValues = new ArrayList<String>();
        // The \G alternative in every pattern lets a match start where the previous one ended,
        // because the boundary character between adjacent values was consumed by the first match;
        // in "1,00|2,00" only \G lets "2,00" be found.
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(workingCopy.toString());

        workingCopy.delete(0, workingCopy.length());

        while (matcher.find()) {
            String value;

            value = matcher.group(valueGroup);

            StringBuffer replaceString = new StringBuffer();

            for (Integer i : workingCopyIgnoreGroups) {
                String replaceValue = matcher.group(i);
                replaceString.append(replaceValue);
            }

            // quoteReplacement makes '$' or '\' in the kept boundary text copy literally instead
            // of being read as group references.
            matcher.appendReplacement(workingCopy, Matcher.quoteReplacement(replaceString.toString()));

            regExValues.add(value);
        }

        matcher.appendTail(workingCopy);

        return regExValues;
    }

    /**
     * Sums every matching keyword; e.g. "AOK Krankenkasse" gets 15 plus 2 for the space, 17 from
     * the contains keywords.
     */
    private Integer calcReceiverScore(String name) {
        int score = 0;

        for (Map.Entry<String, Integer> entry : CONTAINS_SCORE_KEYWORDS
                .entrySet()) {
            if (name.contains(entry.getKey())) {
                score += entry.getValue();
            }
        }

        for (Map.Entry<String, Integer> entry : MATCHES_SCORE_KEYWORDS
                .entrySet()) {
            if (name.matches(entry.getKey())) {
                score += entry.getValue();
            }
        }

        return score;
    }

    /**
     * Amount, receiver and reference alone never suffice; only an account number, bank code, IBAN
     * or BIC makes a result valid.
     */
    private boolean validateFilledValues(QRCodeData qrData) {
        return (qrData.accNumber != null && qrData.accNumber.length() > 0)
                || (qrData.bankCode != null && qrData.bankCode
                .length() > 0)
                || (qrData.iban != null && qrData.iban.length() > 0)
                || (qrData.bic != null && qrData.bic.length() > 0);
    }

    public void setBlzBicFinder(BlzBicFinder blzBicFinder) {
        this.blzBicFinder = blzBicFinder;
    }

    public void setInvalidQRCode(boolean invalidQRCode) {
        this.invalidQRCode = invalidQRCode;
    }
}
