/*
 * Decodes a fixed-position eZ1 code into a SEPA QRCodeData. After the three-character prefix come
 * a two-digit receiver length (at most 20), the receiver, a 22-character IBAN, a two-digit reason
 * length (at most 27), the reason, a seven-digit amount with two implied decimals and a '0'
 * marker. Each offset is computed from the lengths read before it, so one wrong length shifts
 * every later field. Field problems set showWarning, while structural errors end in a
 * QRCodeException whose message comes from O.a(3334).
 */
package com.jaldavik.smob.android.qrcodes;

import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.QRCodeData;

import app.strings.O;

/**
 * Decodes qr codes with the "eZ1" prefix.
 * 
 */
public class EZDecoder1 implements Decoder {
    public static final String PREFIX = "eZ1";
    private static final int LENGTH_IBAN = 22;
    private static final int LENGTH_AMOUNT = 7;

    @Override
    public QRCodeData decode(String qrCodeText) throws QRCodeException {
        final String exceptionMessage = O.a(3334);
        try {
            // Prefix entfernen
            qrCodeText = qrCodeText.substring(3, qrCodeText
                    .length());

            QRCodeData result = new QRCodeData();
            result.isSepa = true;
            // Non-digit length text throws NumberFormatException, and the outer catch turns it
            // into QRCodeException.
            int length = Integer.valueOf(qrCodeText.substring(0,
                    2));
            // Sollte der ZE > 20 sein, dann gilt der QR-Code als nicht
            // valide
            if(length > 20) {
                throw new QRCodeException(exceptionMessage);
            }
            result.receiver = qrCodeText.substring(2,
                    2 + length);
            // With a receiver length of 5, the IBAN occupies offsets 7 to 28 and the reason length
            // digits start at 29.
            String iban = qrCodeText.substring(2 + length,
                    2 + length + LENGTH_IBAN);
            if(SepaUtils.validateIbanFormat(iban)) {
                result.iban = iban;
            } else {
                result.showWarning = true;
            }

            int reasonLength = Integer.valueOf(qrCodeText
                    .substring(2 + length + LENGTH_IBAN,
                            2 + length + LENGTH_IBAN + 2));
            // Sollte der VWZ > 27 sein, dann gilt der QR-Code als nicht
            // valide
            if(reasonLength > 27) {
                throw new QRCodeException(exceptionMessage);
            }
            result.vwz = qrCodeText
                    .substring(2 + length + LENGTH_IBAN + 2, 2
                            + length + LENGTH_IBAN + 2 + reasonLength);

            String amountString = qrCodeText
                    .substring(2 + length + LENGTH_IBAN + 2 + reasonLength,
                            2 + length + LENGTH_IBAN + 2 + reasonLength
                                    + LENGTH_AMOUNT);
            try {
                // Parsing drops leading zeros and the last two digits become the decimals.
                // "0001250" gives "12,50" and "0000050" gives ",50". "0000005" makes substring
                // throw, and the inner catch turns that into a warning with no amount.
                String amountStr = String.valueOf(Integer.valueOf(amountString).intValue());

                result.amount = amountStr.substring(0, amountStr.length() - 2)
                        + ","
                        + amountStr.substring(amountStr.length() - 2);
            } catch (Throwable t) {
                result.showWarning = true;
            }

            // Zeichen nach dem Betrag muss '0' sein
            if (qrCodeText.charAt(2 + length + LENGTH_IBAN + 2 + reasonLength
                    + LENGTH_AMOUNT) != '0') {
                result.showWarning = true;
                result.amount = "";
            }
            return result;

        } catch (Throwable t) {
            throw new QRCodeException(exceptionMessage);
        }

    }
}
