/*
 * Reads and writes an account connection group of account number, country code and an optional
 * bank code, using fields inherited from Kontoverbindung. Writing keeps the parse order and puts a
 * StringTable fallback in place of any country code that is not exactly three characters.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class Kontoverbindung1 extends Kontoverbindung {

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> kontoNummer
        kontoNummer = stream.readString();

        // =====> laenderkennzeichen
        laenderkennzeichen = stream.readString();

        // The bank code is optional; if the group ends after the country code, kreditinstitutscode
        // keeps whatever value it had.
        if (!stream.endOfGroup()) {
            // =====> kreditinstitutscode
            kreditinstitutscode = stream.readString();
        }

    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {
        // =====> kontoNummer
        stream.writeStringWithoutEscaping(kontoNummer);

        stream.addGroupElementSeperator();

        // =====> laenderkennzeichen
        String s;
        // A null code or one of another length, such as "DE" with length 2, is replaced by the
        // fallback string, so the country element is still written.
        if (laenderkennzeichen == null || laenderkennzeichen.length() != 3) {
            s = StringTable.get(16152);
        } else {
            s = laenderkennzeichen;
        }
        stream.writeStringWithoutEscaping(s);

        // A null or empty bank code writes neither separator nor value, so no trailing separator
        // follows the country code.
        if (kreditinstitutscode != null && kreditinstitutscode.length() > 0) {
            stream.addGroupElementSeperator();
            // =====> kreditinstitutscode
            stream.writeStringWithoutEscaping(kreditinstitutscode);
        }
    }

}
