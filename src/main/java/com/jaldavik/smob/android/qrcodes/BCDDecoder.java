/*
 * Parses the text of a SEPA credit transfer QR code into a QRCodeData marked as SEPA, splitting it
 * into parts on LF or CRLF and handling each part by its position. Most field problems only set
 * showWarning and decoding continues; a CR in an LF-separated code or a function part other than
 * SCT throws QRCodeException. The per-part readers share instance fields: the version from part 1
 * decides how the BIC is checked, and the purpose from part 8 prefixes the reference. A reference
 * from part 9 turns a later reason text into a warning. The static helper turns an app amount back
 * into the QR amount form.
 */
package com.jaldavik.smob.android.qrcodes;

import com.jaldavik.mobile.android.base.utils.ValidationUtils;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.QRCodeData;

import java.io.UnsupportedEncodingException;

import app.strings.StringTable;

public class BCDDecoder implements Decoder {

    /**
     * The QR code uses a dot as decimal mark and the app a comma; readAmount converts one into the
     * other.
     */
    private static final String CURRENCY_DELIMITER_QR_CODE = ".";
    private static final String CURRENCY_DELIMITER_APP = ",";

    /**
     * Minimum length of an amount part: three currency letters plus at least one digit.
     * readPurpose also uses it as the maximum purpose length in bytes.
     */
    private static final int MIN_BYTE_CURRENCY = 4;

    public static final String PREFIX = "BCD";
    public static final String CRLF = "\r\n";
    public static final String LF = "\n";
    public static final String FUNCTION = "SCT";
    public static final String GIROCODE_PREFIX_SEPARATOR = ":";
    public static final String VERSION_001 = "001";
    public static final String VERSION_002 = "002";

    /**
     * readBIC relies on this being set earlier in the same decode, since the version part comes
     * before the BIC part.
     */
    private String version = "";

    /**
     * Chosen in readCoding and used there only to measure the byte size of the whole code.
     */
    private String charset = "";
    private static final String ENCODING_CHARSET_UTF = "UTF-8";
    private static final String ENCODING_CHARSET_ISO = "ISO-8859-1";

    /**
     * Accepted values of the one-byte encoding part. In readCoding only an exact match of the
     * first entry selects UTF-8, and anything else selects ISO-8859-1.
     */
    private static final String[] ENCODING_CODES = {
            StringTable.get(14596), "2", "3", "4", "5", "6", "7", "8"
    };

    private static final int MAX_BYTE_CODE = 4;
    /**
     * Exceeding one of these limits sets showWarning, except a function part of the wrong length,
     * which throws.
     */
    private static final int MAX_BYTE_FUNCTION = 3;
    private static final int MAX_BYTE_REFERENCE = 35;
    private static final int MAX_CHAR_NOTICE = 70;
    private static final int MAX_BYTE_ENCODING = 1;
    private static final int MAX_BYTE_QR_CODE = 331;

    /**
     * These fields carry the purpose and reference between readers within one decode: readPurpose
     * sets reason and hasReason, and readReference sets reference and hasReference.
     */
    private String reason = "";
    private boolean hasReason = false;
    private String reference = "";
    private boolean hasReference = false;


    @Override
    public QRCodeData decode(String qrcode) throws QRCodeException {

        String separator;

        // Index 3 is the character right after the three-letter prefix. A bare LF there selects LF
        // for every part and rejects any CR anywhere in the code; otherwise CRLF is assumed. Input
        // shorter than four characters fails here with StringIndexOutOfBoundsException.
        if (qrcode.charAt(3) == '\n') {
            if (qrcode.contains("\r")) {
                throw new QRCodeException("invalidqrcodeexception");
            }
            separator = LF;
        } else {
            separator = CRLF;
        }

        // SEPA Code
        QRCodeData qrCodeData = new QRCodeData();
        qrCodeData.isSepa = true;

        // String.split drops trailing empty strings, so missing optional parts at the end simply
        // make the array shorter.
        String[] partsOfQRCode = qrcode.split(separator);

        // Part 0, the prefix, and any part past 11 fall to default and are ignored. The order of
        // the cases matters because later readers use fields set by earlier ones.
        for (int i = 0; i < partsOfQRCode.length; i++) {

            switch (i) {
                case 1:
                    readVersion(partsOfQRCode[i]);
                    break;

                case 2:
                    readCoding(qrcode, qrCodeData, partsOfQRCode[i]);
                    break;

                case 3:
                    readFunction(partsOfQRCode[i]);
                    break;

                case 4:
                    readBIC(qrCodeData, partsOfQRCode[i]);
                    break;

                case 5:
                    readReceiver(qrCodeData, partsOfQRCode[i]);
                    break;

                case 6:
                    readIBAN(qrCodeData, partsOfQRCode[i]);
                    break;

                case 7:
                    readAmount(qrCodeData, partsOfQRCode[i]);
                    break;

                case 8:
                    readPurpose(qrCodeData, partsOfQRCode[i]);
                    break;

                case 9:
                    readReference(qrCodeData, partsOfQRCode[i]);
                    break;

                case 10:
                    readReasonForTransfer(qrCodeData, partsOfQRCode[i]);
                    break;

                case 11:
                    readIndication(qrCodeData, partsOfQRCode[i]);
                    break;

                default:

                    break;
            }
        }
        return qrCodeData;
    }

    private void readVersion(String data) {
        version = data;
    }

    private void readCoding(String qrcode, QRCodeData qrCodeData, String data) {
        // getBytes here uses the platform default charset, so the one-byte test counts bytes in
        // that charset.
        if (data == null || data.length() == 0 || data.getBytes().length != MAX_BYTE_ENCODING || !checkEncodingCode(data)) {
            qrCodeData.showWarning = true;
        }

        // The charset is chosen even when the warning above was set.
        if (data.equals(ENCODING_CODES[0])) {
            charset = ENCODING_CHARSET_UTF;
        } else {
            charset = ENCODING_CHARSET_ISO;
        }

        try {
            // The size check covers the entire code text including separators: 332 bytes warns,
            // 331 does not.
            if (qrcode.getBytes(charset).length > MAX_BYTE_QR_CODE) {
                // whole qr code is too big
                qrCodeData.showWarning = true;
            }

        } catch (UnsupportedEncodingException e) {
            qrCodeData.showWarning = true;
        }
    }

    private void readFunction(String data) throws QRCodeException {
        // function must be "SCT"
        if (data == null || data.length() == 0 || data.getBytes().length != MAX_BYTE_FUNCTION || !data.equalsIgnoreCase(FUNCTION)) {
            // Unlike the other parts, a wrong function aborts decoding instead of setting a
            // warning; the comparison ignores case.
            throw new QRCodeException("invalidqrcodeexception");
        }
    }

    private void readBIC(QRCodeData qrCodeData, String bic) {
        // Version 001 validates the BIC even when it is empty, version 002 only when it is
        // non-empty, and any other version leaves the BIC unchecked and unset. A BIC that fails
        // validation is never stored.
        if (version.equals(VERSION_001)) {
            // BIC is mandatory
            if (!SepaUtils.validateBicOffline(bic)) {
                qrCodeData.showWarning = true;
            } else {
                qrCodeData.bic = bic;
            }

        } else if (version.equals(VERSION_002)) {
            // BIC is optional
            if (bic.length() > 0) {

                if (!SepaUtils.validateBicOffline(bic)) {
                    qrCodeData.showWarning = true;
                } else {
                    qrCodeData.bic = bic;
                }
            }
        }
    }

    private void readReceiver(QRCodeData qrCodeData, String data) {
        // An empty receiver, or one over 70 characters, raises a warning but is still stored.
        if (data == null || data.length() == 0 || data.length() > MAX_CHAR_NOTICE) {
            qrCodeData.showWarning = true;
        }
        qrCodeData.receiver = data;
    }

    private void readIBAN(QRCodeData qrCodeData, String data) {

        // Only a well-formed IBAN is stored; otherwise the field stays unset and a warning is
        // raised.
        if (!SepaUtils.validateIbanFormat(data)) {
            qrCodeData.showWarning = true;
        } else {
            qrCodeData.iban = data;
        }
    }

    private void readReasonForTransfer(QRCodeData qrCodeData, String data) {
        // A reason text warns when a reference was already read or when it is longer than 140
        // characters. When non-empty it replaces any vwz that readReference built.
        if (data != null && data.length() > 0 && (hasReference || data.length() > 140)) {
            qrCodeData.showWarning = true;
        }
        if (data != null && data.length() > 0) {
            qrCodeData.vwz = data;
        }
    }

    /**
     * Reads Indication by splitting the line with ":"
     * If two parts are available (length == 2) the control data type is first of them.
     * If only one parts is available, the control data type could be none or email.
     * If the type is none, the email is saved as email address. Otherwise the email is left empty in the QRCodeData object.
     */
    private void readIndication(QRCodeData qrCodeData, String data) {
        if (data != null && data.length() > 0) {
            // Text longer than 70 characters only warns and is not parsed.
            if (data.length() > MAX_CHAR_NOTICE) {
                qrCodeData.showWarning = true;
            } else {
                String[] parts = data.split(GIROCODE_PREFIX_SEPARATOR);
                // split drops trailing empty strings, so text made only of colons, such as ":",
                // yields zero parts and takes the warning branch.
                if (parts.length > 0) {
                    switch (parts.length) {
                        case 1:
                            // one part available
                            GiroCodeBuilder.GiroCodeType giroCodeType = GiroCodeBuilder.GiroCodeType.getGiroCodeType(parts[0]);

                            qrCodeData.setGiroCodeType(giroCodeType);

                            if (giroCodeType == GiroCodeBuilder.GiroCodeType.NONE) {
                                qrCodeData.email = parts[0];
                            } else {
                                qrCodeData.email = null;
                            }

                            break;

                        case 2:
                            // two parts are available
                            qrCodeData.setGiroCodeType(GiroCodeBuilder.GiroCodeType.getGiroCodeType(parts[0]));
                            // The email is taken only if the second part is a valid address;
                            // otherwise email is left unchanged.
                            if (ValidationUtils.isEmailAddress(parts[1])) {
                                qrCodeData.email = parts[1];
                            }

                            break;

                        default:
                            // more then two parts are available, ignore all together
                            qrCodeData.setGiroCodeType(GiroCodeBuilder.GiroCodeType.NONE);
                            qrCodeData.email = null;
                            break;
                    }
                } else {
                    qrCodeData.showWarning = true;
                }
            }
        }
    }

    private void readReference(QRCodeData qrCodeData, String text) {
        // <text> is available
        if (text != null && text.length() > 0) {
            // Length is measured in ISO-8859-1 bytes whatever charset was declared, and an
            // over-long reference is still used.
            try {
                // <text> is too long (> 35 bytes) => warning
                if (text.getBytes(ENCODING_CHARSET_ISO).length > MAX_BYTE_REFERENCE) {
                    qrCodeData.showWarning = true;
                }

                // the <purpose> that occurs first is used as a prefix for the text,
                // separated by space character
                if (hasReason) {
                    // For example, purpose "ABCD" followed by reference "X1" gives vwz "ABCD X1".
                    reference = reason + " " + text;
                } else {
                    reference = text;
                }

                qrCodeData.vwz = reference;

                // reference is filled
                hasReference = true;
            } catch (UnsupportedEncodingException e) {
                qrCodeData.showWarning = true;
            }
        }
    }

    private void readPurpose(QRCodeData qrCodeData, String data) {
        // <purpose> is available
        if (data != null && data.length() > 0) {
            try {
                // <purpose> is too long (> 4 bytes) => warning
                if (data.getBytes(ENCODING_CHARSET_ISO).length > MIN_BYTE_CURRENCY) {
                    qrCodeData.showWarning = true;
                }

                // The purpose is kept even when it is too long. It reaches qrCodeData only as the
                // prefix that readReference adds.
                reason = data;

                // data field of <purpose> is filled
                hasReason = true;
            } catch (UnsupportedEncodingException e) {
                qrCodeData.showWarning = true;
            }
        }
    }

    private void readAmount(QRCodeData qrCodeData, String amountString) {
        if (amountString != null && amountString.length() > 0) {

            // amount length >= 4
            if (amountString.length() >= MIN_BYTE_CURRENCY) {
                // The first three characters are the currency and the rest is the number, so
                // "EUR12.5" splits into "EUR" and "12.5".
                String currency = amountString.substring(0, 3);
                String amount = amountString.substring(3, amountString.length());

                if (!validateCurrency(currency)) {
                    qrCodeData.showWarning = true;
                } else {
                    if (validateAmount(amount)) {

                        // Normalizes to two decimals with a comma: "12.5" becomes "12,50", ".5"
                        // becomes "0,50", and "7" becomes "7,00".
                        if (amount.contains(CURRENCY_DELIMITER_QR_CODE)) {

                            if (amount.startsWith(CURRENCY_DELIMITER_QR_CODE)) {
                                amount = "0" + amount;
                            }

                            if (amount.substring(amount.indexOf(CURRENCY_DELIMITER_QR_CODE) + 1, amount.length()).length() == 1) {
                                amount += "0";
                            }

                            amount = amount.replace(CURRENCY_DELIMITER_QR_CODE, CURRENCY_DELIMITER_APP);

                        } else {
                            amount += (CURRENCY_DELIMITER_APP + "00");
                        }

                        qrCodeData.amount = amount;

                    } else {
                        qrCodeData.showWarning = true;
                    }
                }
            }
        }
    }

    private boolean checkEncodingCode(String code) {

        // Exact, case-sensitive match against each entry of ENCODING_CODES.
        for (String codeToCheck : ENCODING_CODES) {
            if (code.equals(codeToCheck)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts a positive amount with no leading zero, at most nine integer digits and one or two
     * decimals; values below one may be written with or without a leading 0. For example, "0.05",
     * "0.5" and ".5" pass, while "0.00", "012" and "1.234" fail.
     */
    private boolean validateAmount(String amount) {
        // Euro format from QR-Code has ONLY dot ( positive x.00 )

        if (amount.contains(CURRENCY_DELIMITER_QR_CODE)) {

            if (amount.startsWith("0.0") || amount.startsWith(".0")) {
                return amount.matches("0" + "\\" + CURRENCY_DELIMITER_QR_CODE + "0[1-9]")
                        || amount.matches("\\" + CURRENCY_DELIMITER_QR_CODE + "0[1-9]");
            } else if (amount.startsWith("0.") || amount.startsWith(CURRENCY_DELIMITER_QR_CODE)) {
                return amount.matches("0" + "\\" + CURRENCY_DELIMITER_QR_CODE + "[1-9][\\d]?")
                        || amount.matches("\\" + CURRENCY_DELIMITER_QR_CODE + "[1-9][\\d]?");
            }

            return amount.matches("[1-9][0-9]{0,8}" + "\\" + CURRENCY_DELIMITER_QR_CODE + "[\\d]{1,2}");
        }

        return amount.matches("[1-9][\\d]{0,8}");
    }

    private boolean validateCurrency(String data) {
        // Accepts EUR only, in any letter case: "eur" passes and "USD" fails.
        return data.matches("[Ee][Uu][Rr]");
    }

    /**
     * Turns an app amount into a QR amount. Every character other than a digit or comma is
     * removed, then commas become dots, so "12,5 €" gives "EUR12.5" with no padding of decimals.
     * Null or empty input returns an empty string.
     */
    public static String getBcdAmountFromStringAmount(String amount) {
        if (amount != null && !amount.isEmpty()) {
            // 1.234,56 becomes 1234.56
            amount = amount.replaceAll("[^0-9,]", "");
            amount = amount.replaceAll(",", ".");
            return "EUR" + amount;
        }
        return "";
    }
}
