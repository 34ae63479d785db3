package com.jaldavik.smob.android.qrcodes;

import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.QRCodeData;
import com.jaldavik.smob.android.model.TransferTypes;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.strings.O;

public class BankCodeDecoder implements Decoder {
    /**
     * Per-line limits for reasonN values, applied by validateReasonLine: 27 characters for a
     * national line, 35 for a SEPA line.
     */
    private static final int MAX_VWZ_LENGTH = 27;
    private static final int MAX_VWZ_LENGTH_SEPA = 35;

    /**
     * Decimal separator that validateAmount and the amount padding in parseValues look for.
     */
    private static final String CURRENCY_DELIMITER_APP = ",";
    private static final String CURRENCY_DELIMITER_QR_CODE = ",";

    // Platz für Name des Empfängers: 27 Zeichen
    private static final int MAX_CHAR_RECEIVER = 27;
    // 54 Zeichen
    private static final int MAX_CHAR_VWZ = 54;

    // Annahme: wurde der Verwendungszweck einmal gefunden, wird er auch einmal
    // gesetzt.
    private boolean hasReason = false;

    // Verwendungszeile 1-15
    private ArrayList<Integer> purposeLines = new ArrayList<Integer>();

    /**
     * When true, validateQRCode accepts a code without an amount; it is set through
     * isSpendenCode(boolean) and must be set before decode.
     */
    private boolean isSpendenCode = false;

    /**
     * Matches the lowercased text against six accepted prefixes and passes the matching prefix
     * constant on, because parseValues cuts that many characters off the front. Any other text,
     * including a known prefix without its trailing '?', is rejected with invalidqrcodeexception.
     */
    public QRCodeData decode(String qrCodeText) throws QRCodeException {

        if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith("bank://singlepayment?"))
            return parseNationalPayment(qrCodeText, URL_PREFIX_NATIONAL_PAYMENT);
        else if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
                "bank://singlepaymentsepa?"))
            return parseSepaPayment(qrCodeText, URL_PREFIX_SEPA_PAYMENT);
        else if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
                "bank://periodicsinglepayment?"))
            return parsePeriodicPayment(qrCodeText, URL_PREFIX_PERIODIC_PAYMENT);
        else if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
                "ukv://periodicsinglepayment?"))
            return parsePeriodicPayment(qrCodeText, URL_PREFIX_PERIODIC_PAYMENT_UKV);
        else if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
                "ukv://singlepaymentsepa?"))
            return parseSepaPayment(qrCodeText, URL_PREFIX_SEPA_PAYMENT_UKV);
        else if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
                "ukv://singlepayment?"))
            return parseNationalPayment(qrCodeText, URL_PREFIX_NATIONAL_PAYMENT_UKV);
        else
            throw new QRCodeException("invalidqrcodeexception");
    }

    /**
     * SEPA single payment: only isSepa is set. This raises the receiver and reason limits and
     * makes validateQRCode require iban and bic instead of account and bank code.
     */
    private QRCodeData parseSepaPayment(String qrCodeText, String prefix)
            throws QRCodeException {
        return parseValues(qrCodeText, prefix, true, false, false, false);
    }

    /**
     * National single payment: all flags are false, so validateQRCode requires account and bnc,
     * and a plain reason is wrapped into 27-character lines.
     */
    private QRCodeData parseNationalPayment(String qrCodeText, String prefix)
            throws QRCodeException {
        return parseValues(qrCodeText, prefix, false, false, false, false);
    }

    /**
     * Periodic payment: only isPeriodic is set, which enables the periodic keys and turns off
     * executiondate. isSepa stays false, so account and bnc are still required.
     */
    private QRCodeData parsePeriodicPayment(String qrCodeText, String prefix)
            throws QRCodeException {
        return parseValues(qrCodeText, prefix, false, false, false, true);
    }

    /**
     * Problems with a single value set showWarning and usually leave that field unset without
     * aborting. Structural or runtime errors abort with invalidqrcodeexception through the catch
     * below. Keys are compared case-insensitively, except the reasonN form. Every caller in this
     * class passes false for isDebit and isTemplate.
     */
    private QRCodeData parseValues(String qrCodeText, String prefix,
                                   boolean isSepa, boolean isDebit, boolean isTemplate,
                                   boolean isPeriodic) throws QRCodeException {
        QRCodeData result = null;

        try {

            // prefix raus werfen
            String url = qrCodeText.substring(prefix.length(), qrCodeText.length());
            // The text is split before it is URL-decoded, so an encoded %26 or %3D stays inside a
            // value rather than splitting it.
            String[] urlParts = url.split("&");

            // isNotChangeablePayment below is true only for the ukv SEPA prefix. The comparison
            // works because decode passes the constant itself.
            result = new QRCodeData();
            // für Differenzierung zw. sepa und ukv sepa,
            // macht es leichter check zu unterbauen.
            result.isNotChangeablePayment = prefix
                    .equalsIgnoreCase(URL_PREFIX_SEPA_PAYMENT_UKV);
            result.isSepa = isSepa;
            result.isDebit = isDebit;
            result.isTemplate = isTemplate;
            result.isPeriodic = isPeriodic;

            for (String urlPart : urlParts) {
                // A pair must split into exactly two parts, and other pairs are skipped without a
                // warning. For example, "name=" gives one part because split drops trailing empty
                // strings, and "name=a=b" gives three.
                String[] keyValue = urlPart.split("=");
                if (keyValue.length != 2)
                    continue;

                String valueParsed;
                String value = keyValue[1];
                // The receiver is stored even when validateReceiver rejects it, for example when
                // it is over 27 national or 70 SEPA characters; only the warning records the
                // problem.
                if (keyValue[0].equalsIgnoreCase("name")) {
                    valueParsed = parseUrlEncodedString(value);
                    result.receiver = valueParsed;
                    if (!validateReceiver(result.receiver, isSepa)) {
                        result.showWarning = true;
                    }
                } else if (keyValue[0].equalsIgnoreCase("account")) {
                    valueParsed = parseUrlEncodedString(value);
                    // The account number is kept only when HbciUtils accepts its format; otherwise
                    // the field stays unset and validateQRCode fails a national code.
                    if (!validateAccNumber(valueParsed, false)) {
                        result.showWarning = true;
                    } else {
                        result.accNumber = valueParsed;
                    }
                } else if (keyValue[0].equalsIgnoreCase("iban")
                        && (prefix.equalsIgnoreCase(URL_PREFIX_SEPA_PAYMENT)
                        || prefix.equalsIgnoreCase(URL_PREFIX_SEPA_PAYMENT_UKV) || prefix
                        .equalsIgnoreCase(URL_PREFIX_TEMPLATE_V2))) {
                    // This branch is reached only under the SEPA prefixes or contact_v2; an iban
                    // key under a national or periodic prefix matches no branch and is ignored.
                    // The value is kept only when SepaUtils accepts its format.
                    valueParsed = parseUrlEncodedString(value);
                    if (!validateAccNumber(valueParsed, true)) {
                        result.showWarning = true;
                    } else {
                        result.iban = valueParsed;
                    }
                } else if (keyValue[0].equalsIgnoreCase("bnc")) {
                    // The bank code is stored only when HbciUtils.isValidBlzFormat accepts it.
                    valueParsed = parseUrlEncodedString(value);
                    if (!validateBankCode(valueParsed, false)) {
                        result.showWarning = true;
                    } else {
                        result.bankCode = valueParsed;
                    }
                } else if (keyValue[0].equalsIgnoreCase("bic")
                        && (prefix.equalsIgnoreCase(URL_PREFIX_SEPA_PAYMENT)
                        || prefix.equalsIgnoreCase(URL_PREFIX_SEPA_PAYMENT_UKV) || prefix
                        .equalsIgnoreCase(URL_PREFIX_TEMPLATE_V2))) {
                    // Same prefix gate as iban. The BIC is checked offline through SepaUtils and
                    // stored only when accepted.
                    valueParsed = parseUrlEncodedString(value);
                    if (!validateBankCode(valueParsed, true)) {
                        result.showWarning = true;
                    } else {
                        result.bic = valueParsed;
                    }
                } else if (keyValue[0].equalsIgnoreCase("amount")) {
                    valueParsed = parseUrlEncodedString(value);
                    // The raw decoded text is validated before any padding, so the padding below
                    // only ever sees forms validateAmount allowed.
                    if (!validateAmount(valueParsed)) {
                        result.showWarning = true;
                    } else {
                        // This uses result.currency as it stands at this point, so pair order
                        // matters. An invalid currency= before amount= makes this branch warn, and
                        // one after amount= clears the stored amount.
                        if (hasEuroAsCurrency(result.currency)) {
                            // Falls das Komma nicht existiert, wird ",00"
                            // hinzugefügt
                            if (!valueParsed.contains(CURRENCY_DELIMITER_APP)) {
                                valueParsed += (CURRENCY_DELIMITER_APP + "00");
                            } else {
                                // Falls das Komma am Anfang steht, wird eine
                                // "0" hinzugefügt
                                if (valueParsed.startsWith(CURRENCY_DELIMITER_APP))
                                    valueParsed = "0" + valueParsed;
                                // Falls das Komma am Ende steht, wird "00"
                                // hinzugefügt
                                if (valueParsed.endsWith(CURRENCY_DELIMITER_APP)) {
                                    valueParsed += "00";
                                } else {
                                    // Pads a single decimal digit: "3,5" becomes "3,50", and ",5",
                                    // already turned into "0,5" above, ends as "0,50". "12," took
                                    // the branch before and became "12,00".
                                    String parsedBlz = valueParsed.substring(
                                            valueParsed.indexOf(CURRENCY_DELIMITER_APP) + 1,
                                            valueParsed.length());
                                    // Falls nur eine Nachkommastelle
                                    // vorhanden ist, wird eine "0" angehängt
                                    if (parsedBlz.length() == 1) {
                                        valueParsed += "0";
                                    }
                                }
                            }
                            result.amount = valueParsed;
                        } else {
                            // Reached when result.currency is not in DEFAULT_CURRENCIES; the
                            // amount stays unset.
                            result.showWarning = true;
                        }
                    }
                } else if (keyValue[0].equalsIgnoreCase("reason")) {
                    valueParsed = parseUrlEncodedString(value);
                    // An over-long reason only warns. The value is still stored, so a national
                    // reason over 54 characters is still wrapped.
                    if (!validateReason(valueParsed, isSepa)) {
                        result.showWarning = true;
                    }
                    if (isSepa) {
                        result.vwz = valueParsed;
                    } else {
                        // Counts 27-character lines, rounded up. 54 characters give 53/27+1 = 2
                        // lines, and 28 give 2 lines of 27 and 1. An empty reason gives -1/27+1 =
                        // 1 empty line, which trim turns into an empty string.
                        int countReasonLines = (valueParsed.length() - 1) / MAX_CHAR_RECEIVER + 1;

                        StringBuilder data = new StringBuilder();

                        for (int i = 0; i < countReasonLines; i++) {
                            int start = i * MAX_CHAR_RECEIVER;
                            int end = start + MAX_CHAR_RECEIVER;
                            if (end > valueParsed.length())
                                data.append(valueParsed.substring(start, valueParsed.length()));
                            else
                                data.append(valueParsed.substring(start, end));
                            // Every chunk ends with CRLF. The trim below drops the last one, and
                            // also any whitespace at the start or end of the reason.
                            data.append("\r\n");
                        }
                        // letzten Umbruch entfernen
                        result.vwz = data.toString().trim();
                    }
                    // From here on reasonN pairs are skipped. A plain reason that arrives after
                    // some reasonN pairs replaces the lines collected so far.
                    hasReason = true;
                } else if (keyValue[0].startsWith("reason")
                        && keyValue[0].length() > 6) {
                    // Verwendungszeile reason<x>=XXXXXXX;
                    // reason wird bevorzugt
                    if (!hasReason) {
                        // The suffix after the six letters of "reason" must parse as an int, and a
                        // NumberFormatException warns. Numbers 1 to 15 are allowed for national
                        // codes and 1 to 4 for SEPA codes; anything else warns.
                        try {
                            valueParsed = parseUrlEncodedString(value);
                            String key = keyValue[0];
                            int lineNumber = Integer.parseInt(key.substring(
                                    6, key.length()));
                            if ((!isSepa && (lineNumber >= 1 && lineNumber <= 15))
                                    || (isSepa && (lineNumber >= 1 && lineNumber <= 4))) {
                                // darf nur einmal vorkommen
                                if (purposeLines.contains(lineNumber)) {
                                    // A repeated line number warns and its second value is
                                    // dropped; purposeLines holds the numbers already used.
                                    result.showWarning = true;
                                } else {
                                    if (!validateReasonLine(valueParsed, isSepa)) {
                                        result.showWarning = true;
                                    }
                                    // Lines are appended in pair order, not by number; an
                                    // over-long line only warns and is still appended. SEPA lines
                                    // are joined with no separator and national lines with CRLF,
                                    // so reason2=b&reason1=a gives "b\r\na" for a national code.
                                    if (result.vwz == null || result.vwz.length() == 0)
                                        result.vwz = valueParsed;
                                    else
                                        result.vwz += (isSepa ? "" : "\r\n") + valueParsed;
                                    purposeLines.add(lineNumber);
                                }
                            } else {
                                result.showWarning = true;
                            }
                        } catch (NumberFormatException e) {
                            result.showWarning = true;
                        }
                    }
                } else if (keyValue[0].equalsIgnoreCase("postingkey")) {
                    try {
                        // Non-numeric text warns through the catch. The parsed int must have
                        // exactly two decimal digits, so only 10 to 99 reach textkey.
                        int parseResult = Integer.parseInt(value);
                        if (!validatePostingkey(String.valueOf(parseResult))) {
                            result.showWarning = true;
                        } else {
                            result.textkey = parseResult;
                        }
                    } catch (NumberFormatException e) {
                        result.showWarning = true;
                    }
                } else if (keyValue[0].equalsIgnoreCase("currency")) {
                    // A valid currency leaves result.currency as it was. An invalid one is
                    // recorded, clears any amount already stored and warns. Later amount pairs
                    // then fail hasEuroAsCurrency.
                    if (!validateCurrency(value)) {
                        result.showWarning = true;
                        result.amount = "";
                        result.currency = value;
                    }
                } else if (keyValue[0].equalsIgnoreCase("executiondate")
                        && !isDebit && !isTemplate && !isPeriodic) {
                    // Only single payments reach this branch, since isDebit and isTemplate are
                    // always false here and periodic codes use periodicfirstexecutiondate.
                    // isScheduled is set even when the date then fails validation.
                    result.isScheduled = true;
                    // duplicate code
                    if (value.length() > 8) {
                        // Unix-Timestamp
                        if (!validateExecDateUnixTimestamp(value)) {
                            // Values longer than eight characters, such as a ten-digit number, are
                            // read as Unix seconds. Values of eight characters or fewer must be
                            // ddMMyyyy.
                            result.showWarning = true;
                        } else {
                            // parse and save until submit
                            result.firstExecDate = setDateFromUnixTimestamp(value);
                        }
                    } else {
                        // Format 01012011
                        if (!validateExecDate(value)) {
                            result.showWarning = true;
                        } else {
                            // parse and save until submit
                            result.firstExecDate = setDate(value);
                        }
                    }
                }

                // dauerauftrag
                if (isPeriodic) {
                    // This is checked separately from the chain above, so the periodic keys pass
                    // through that chain unmatched and are handled only when isPeriodic is set.
                    if (keyValue[0].equalsIgnoreCase(
                            "periodictimeunit")) {
                        if (!validatePeriodicTimeUnit(value)) {
                            result.showWarning = true;
                        } else {
                            // validatePeriodicTimeUnit lets only uppercase M or W through, so only
                            // those two reach here. Any other value warns and leaves
                            // periodicTimeUnit as it was.
                            if (value.equalsIgnoreCase("M"))
                                result.periodicTimeUnit = TransferTypes.TimeUnit.MONTHLY;
                            else if (value.equalsIgnoreCase("W"))
                                result.periodicTimeUnit = TransferTypes.TimeUnit.WEEKLY;
                        }
                    } else if (keyValue[0]
                            .equalsIgnoreCase("periodictimeunitrotation")) {
                        if (!validatePeriodicTimeUnitRotation(value)) {
                            result.showWarning = true;
                        } else {
                            // parseInt cannot fail here because validatePeriodicTimeUnitRotation
                            // accepted only 1 to 99.
                            result.periodicTimeUnitRotation = Integer.parseInt(value);
                        }
                    } else if (keyValue[0]
                            .equalsIgnoreCase("periodicfirstexecutiondate")) {
                        // duplicate code
                        if (value.length() > 8) {
                            // Unix-Timestamp
                            if (!validateExecDateUnixTimestamp(value)) {
                                // Same timestamp-or-ddMMyyyy rule as executiondate, but the result
                                // goes to firstExecDate for the standing order.
                                result.showWarning = true;
                            } else {
                                // parse and save until submit
                                result.firstExecDate = setDateFromUnixTimestamp(value);
                            }
                        } else {
                            // Format 01012011
                            if (!validateExecDate(value)) {
                                result.showWarning = true;
                            } else {
                                // parse and save until submit
                                result.firstExecDate = setDate(value);
                            }
                        }
                    } else if (keyValue[0]
                            .equalsIgnoreCase("periodiclastexecutiondate")) {
                        // duplicate code
                        if (value.length() > 8) {
                            // Unix-Timestamp
                            if (!validateExecDateUnixTimestamp(value)) {
                                // The same rule applies, and the result goes to lastExecDate.
                                result.showWarning = true;
                            } else {
                                // parse and save until submit
                                result.lastExecDate = setDateFromUnixTimestamp(value);
                            }
                        } else {
                            // Format 01012011
                            if (!validateExecDate(value)) {
                                result.showWarning = true;
                            } else {
                                // parse and save until submit
                                result.lastExecDate = setDate(value);
                            }
                        }
                    }
                }

            }

            if (prefix.equalsIgnoreCase(URL_PREFIX_TEMPLATE_V2)) {
                result.isSepa = (((result.accNumber == null || result.accNumber
                        .length() <= 0) && (result.bankCode == null || result.bankCode
                        .length() <= 0)) || (result.iban != null && result.iban.length() != 0)
                        || (result.bic != null && result.bic.length() != 0 ));
            }

            // für ukv sepa check, auf whitelist values prüfen
            if (prefix.equalsIgnoreCase(URL_PREFIX_SEPA_PAYMENT_UKV)) {
                // ukv SEPA codes must pass the SepaUtils whitelists for receiver, IBAN and BIC.
                // This runs after the loop so it sees the final values, including fields left
                // unset by invalid or missing pairs.
                if (!SepaUtils.whitelistReceiver(result.receiver)
                        || !SepaUtils.whitelistIban(result.iban)
                        || !SepaUtils.whitelistBic(result.bic)) {
                    // Thrown inside the try, so the catch below receives it and has to rethrow it
                    // with the same message.
                    throw new QRCodeException("whitelistexception");
                }
            }

            // validateQRCode returns false when showWarning is already set, so earlier warnings
            // survive and missing required fields add one.
            result.showWarning = (validateQRCode(result)) ? false : true;

            return result;
        } catch (Throwable t) {
            // check für whitelist exception
            if(t.getMessage().equals("whitelistexception")) {
                throw new QRCodeException("whitelistexception");
            }
            // Every other failure, such as a substring or parse error or an unsupported charset,
            // becomes invalidqrcodeexception.
            throw new QRCodeException("invalidqrcodeexception");
        }
    }

    /**
     * Decodes %xx escapes and turns '+' into a space, using the charset name returned by
     * O.a(8452).
     */
    private String parseUrlEncodedString(String str)
            throws UnsupportedEncodingException {
        return URLDecoder.decode(str, O.a(8452));
    }

    /**
     * Case-insensitive lookup in QRCodeData.DEFAULT_CURRENCIES; the argument must not be null
     * because toUpperCase is called on it.
     */
    private boolean hasEuroAsCurrency(String currency) {
        return QRCodeData.DEFAULT_CURRENCIES.contains(currency.toUpperCase());
    }

    /**
     * Required per kind: a receiver always; accNumber and bankCode for national codes and iban and
     * bic for SEPA codes; an amount unless the code is a template or isSpendenCode was set; for
     * periodic codes, a time unit other than NONE and a non-zero rotation. Empty strings count as
     * missing.
     */
    private boolean validateQRCode(QRCodeData qrCodeData) {
        if (qrCodeData.showWarning)
            return false;

        if (qrCodeData.receiver == null
                || qrCodeData.receiver.length() == 0)
            return false;

        if (!qrCodeData.isSepa
                && (qrCodeData.accNumber == null || qrCodeData.accNumber
                .length() == 0))
            return false;

        if (!qrCodeData.isSepa
                && (qrCodeData.bankCode == null || qrCodeData.bankCode.length() == 0))
            return false;

        if (qrCodeData.isSepa
                && (qrCodeData.iban == null || qrCodeData.iban.length() == 0))
            return false;

        if (qrCodeData.isSepa
                && (qrCodeData.bic == null || qrCodeData.bic.length() == 0))
            return false;

        if (!qrCodeData.isTemplate
                && !isSpendenCode
                && (qrCodeData.amount == null || qrCodeData.amount.length() == 0))
            return false;

        if (qrCodeData.isPeriodic
                && (qrCodeData.periodicTimeUnit == TransferTypes.TimeUnit.NONE || qrCodeData.periodicTimeUnitRotation == 0))
            return false;

        return true;
    }

    /**
     * The receiver must not be null or empty and may have at most 27 characters for national codes
     * or 70 for SEPA codes.
     */
    private boolean validateReceiver(String value, boolean isSepa) {
        return !(value == null || value.length() == 0)
                && ((!isSepa && value.length() <= MAX_CHAR_RECEIVER) || (isSepa && value.length() <= 70));
    }

    private boolean validateAccNumber(String valueParsed, boolean isIban) {
        return !(valueParsed == null
                || (isIban && !SepaUtils.validateIbanFormat(valueParsed)) || (!isIban && !HbciUtils
                .isValidAccountnumberFormat(valueParsed)));

    }

    private boolean validateBankCode(String valueParsed, boolean isBic) {
        return !(valueParsed == null
                || (isBic && !SepaUtils.validateBicOffline(valueParsed)) || (!isBic && !HbciUtils
                .isValidBlzFormat(valueParsed)));
    }

    /**
     * matches tests the whole string. At most nine integer digits are allowed with no leading
     * zero, plus up to two decimals. "0,05", ",05", "0,5", ",50", "12," and "12,3" pass; "0,00",
     * ",0", "012" and "1234567890" fail.
     */
    private boolean validateAmount(String valueParsed) {
        // Wenn FormatException oder valueParsed == null, dann wird eine
        // Warnung angezeigt
        if (valueParsed == null || valueParsed.length() == 0)
            return false;
        // regex für Betrag: String .match und matches erwartet ganzen String
        // und matched alle, bei "find" findet er, wenn irgendwo im String ein
        // Teil mit dem RegEx übereinstimmt (dies muss ausgeschlossen werden,
        // etwa dass "a0,00&" bzw. "&0,00a" gültig ist)
        if (valueParsed.contains(CURRENCY_DELIMITER_APP)) {
            // gültige Formate 1,1 0,01 ,01 andere ungültig
            // 3,10 stellt kein Problem dar
            if (valueParsed.startsWith("0" + CURRENCY_DELIMITER_APP + "0")
                    || valueParsed.startsWith(CURRENCY_DELIMITER_APP + "0")) {
                // Amounts under one tenth need exactly one non-zero digit after ",0".
                return valueParsed.matches("0" + CURRENCY_DELIMITER_APP + "0[1-9]")
                        || valueParsed.matches(CURRENCY_DELIMITER_APP
                        + "0[1-9]");
            }
            if (valueParsed.startsWith("0" + CURRENCY_DELIMITER_APP)
                    || valueParsed.startsWith(CURRENCY_DELIMITER_APP)) {
                // Amounts under one need a non-zero first decimal, optionally followed by any
                // digit.
                return valueParsed.matches("0" + CURRENCY_DELIMITER_APP + "[1-9][\\d]?")
                        || valueParsed.matches(CURRENCY_DELIMITER_APP
                        + "[1-9][\\d]?");
            }
            // jetzt können keine Beträge unter 1 vom Typ ,32 oder 0,32
            // existieren
            else {
                return valueParsed.matches("[1-9][0-9]{0,8}" + CURRENCY_DELIMITER_APP
                        + "[\\d]{0,2}");
            }
        } else
            return valueParsed.matches("[1-9][\\d]{0,8}");
    }

    /**
     * Null or empty passes; otherwise the value must be exactly two digits.
     */
    private boolean validatePostingkey(String value) {
        return value == null || value.length() <= 0 || value.matches("\\d{2}");
    }

    private boolean validatePeriodicTimeUnit(String valueParsed) {
        return (valueParsed != null && valueParsed.length() != 0 && valueParsed
                .matches("[MW]{1}"));
    }

    private boolean validatePeriodicTimeUnitRotation(String valueParsed) {
        return (valueParsed != null && valueParsed.length() != 0 && valueParsed
                .matches("[1-9][0-9]?"));
    }

    /**
     * The value is taken as Unix seconds and compared with the current instant, so a moment
     * earlier today is rejected; non-numeric text fails.
     */
    private boolean validateExecDateUnixTimestamp(String value) {
        Long myDate = Long.valueOf(-1);
        try {
            myDate = Long.parseLong(value);
        } catch (NumberFormatException e) {
            return false;
        }

        Calendar today = Calendar.getInstance();
        Calendar enteredDate = Calendar.getInstance();
        enteredDate.setTimeInMillis(myDate * 1000);

        return !enteredDate.before(today);
    }

    /**
     * Accepts ddMMyyyy with years 2000 to 2099. Day 31 is rejected for April, June, September and
     * November. February allows day 29 only when the year divides by 4 and, for a century year, by
     * 400, so 2000 counts as a leap year.
     */
    private boolean validateExecDate(String valueParsed) {
        // regex dd mm yyyy checken für alle Fälle

        if (valueParsed
                .matches("(0[1-9]|[12][0-9]|3[01])(0[1-9]|1[012])(20\\d\\d)")) {
            String day = valueParsed.substring(0, 2);
            String month = valueParsed.substring(2, 4);
            String year = valueParsed.substring(4, valueParsed.length());

            // Monate mit 30 Tagen
            if (day.equals("31")
                    && (month.equals("04") || month.equals("06")
                    || month.equals("09") || month.equals("11"))) {
                return false;
            }

            // Februar und restliche incl Valid für Schaltjahre
            if (month.equals("02")) {
                // Schaltjahr
                if (Integer.parseInt(year) % 4 == 0
                        && (!(Integer.parseInt(year) % 100 == 0) || Integer
                        .parseInt(year) % 400 == 0)) {
                    return !(day.equals("30") || day.equals("31"));
                } else {
                    return !(day.equals("29") || day.equals("30") || day
                            .equals("31"));
                }
            }
            // valid Datum
            else {
                return true;
            }
        }
        // Nicht Regex 01012010 konform
        return false;
    }

    /**
     * Null fails; otherwise the currency must appear in DEFAULT_CURRENCIES, ignoring case.
     */
    private boolean validateCurrency(String valueParsed) {
        return !(valueParsed == null || !hasEuroAsCurrency(valueParsed));
    }

    /**
     * Null or empty passes; otherwise the limit is 140 characters for SEPA and 54 for national
     * codes, which is two 27-character lines.
     */
    private boolean validateReason(String value, boolean isSepa) {
        return (value == null
                || value.length() <= 0
                || (isSepa && value.length() <= 140) || (!isSepa && value
                .length() <= MAX_CHAR_VWZ));
    }

    /**
     * Null or empty passes; otherwise a single line may have 35 characters for SEPA or 27 for
     * national codes.
     */
    private boolean validateReasonLine(String value, boolean isSepa) {
        return (value == null
                || value.length() <= 0
                || (isSepa && value.length() <= MAX_VWZ_LENGTH_SEPA) || (!isSepa && value.length() <= MAX_VWZ_LENGTH));
    }

    /**
     * Reads the value as Unix seconds in a UTC calendar. Callers validate the number first, so
     * parseLong does not throw here.
     */
    private Calendar setDateFromUnixTimestamp(String value) {
        Calendar result = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        result.setTimeInMillis(Long.parseLong(value) * 1000);

        return result;
    }

    /**
     * Builds a calendar in the default time zone at 00:00:00.000 of the ddMMyyyy day, unlike the
     * UTC calendar built from timestamps. Callers run validateExecDate first, so parseInt cannot
     * fail.
     */
    private Calendar setDate(String value) {
        Calendar result = Calendar.getInstance();

        result.set(Calendar.DAY_OF_MONTH, Integer.parseInt(value.substring(0, 2)));
        // GregorianCalendar Monate starten bei 0=januar
        result.set(Calendar.MONTH, Integer.parseInt(value.substring(2, 4)) - 1);
        result.set(Calendar.YEAR, Integer.parseInt(value.substring(4, value.length())));
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);

        return result;
    }

    /**
     * Must be called before decode; the flag only relaxes the amount requirement in
     * validateQRCode.
     */
    public void isSpendenCode(boolean isSpende) {
        this.isSpendenCode = isSpende;

    }

    /**
     * Lowercase prefixes, compared against the lowercased text. DecoderFactory uses several of
     * them to choose this decoder, and decode routes six of them.
     */
    public static final String URL_PREFIX_NATIONAL_PAYMENT = "bank://singlepayment?";
    public static final String URL_PREFIX_SEPA_PAYMENT = "bank://singlepaymentsepa?";
    public static final String URL_PREFIX_DEBIT = "bank://singledirectdebit?";
    public static final String URL_PREFIX_TEMPLATE = "bank://contact?";
    // Contact mit IBAN und BIC
    public static final String URL_PREFIX_TEMPLATE_V2 = "bank://contact_v2?";
    public static final String URL_PREFIX_PERIODIC_PAYMENT = "bank://periodicsinglepayment?";
    public static final String URL_PREFIX_SEPA_PAYMENT_UKV = "ukv://singlepaymentsepa?";
    public static final String URL_PREFIX_NATIONAL_PAYMENT_UKV = "ukv://singlepayment?";
    public static final String URL_PREFIX_PERIODIC_PAYMENT_UKV = "ukv://periodicsinglepayment?";
}
