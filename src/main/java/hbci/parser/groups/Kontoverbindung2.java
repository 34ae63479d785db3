/*
 * Reads and writes an account connection group of account number, subaccount feature, country code
 * and an optional bank code. Writing follows the parse order, keeps the subaccount position even
 * when it is empty, and puts a StringTable fallback in place of any country code that is not
 * exactly three characters.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class Kontoverbindung2 extends Kontoverbindung {

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> kontoNummer
        kontoNummer = stream.readString();

        // =====> unterkontomerkmal
        unterkontomerkmal = stream.readString();

        // =====> laenderkennzeichen
        laenderkennzeichen = stream.readString();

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

        // The separator after this block is written even when the subaccount feature is null or
        // empty, so an empty feature yields the account number, two adjacent separators and then
        // the country code.
        if (unterkontomerkmal != null && unterkontomerkmal.length() > 0) {
            // =====> unterkontomerkmal
            stream.writeStringWithoutEscaping(unterkontomerkmal);
        }

        stream.addGroupElementSeperator();

        String s;
        // A null code or one whose length is not three gets the fallback string, so the country
        // element is never left empty.
        if (laenderkennzeichen == null || laenderkennzeichen.length() != 3) {
            s = StringTable.get(16147);
        } else {
            s = laenderkennzeichen;
        }
        // =====> laenderkennzeichen
        stream.writeStringWithoutEscaping(s);

        // The bank code and its separator are written only when non-empty, so the group then ends
        // right after the country code.
        if (kreditinstitutscode != null && kreditinstitutscode.length() > 0) {
            stream.addGroupElementSeperator();
            // =====> kreditinstitutscode
            stream.writeStringWithoutEscaping(kreditinstitutscode);
        }
    }

}
