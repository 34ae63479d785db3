/*
 * Reads and writes a bank identification made of a country code followed by an optional bank code.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class Kreditinstitutskennung1 extends Kreditinstitutskennung {

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> laenderkennzeichen
        laenderkennzeichen = stream.readString();

        // When the group ends after the country code, kreditinstitutscode keeps its previous
        // value.
        if (!stream.endOfGroup()) {
            // =====> kreditinstitutscode
            kreditinstitutscode = stream.readString();
        }

    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {

        // An empty country code writes nothing, yet a present bank code still gets its separator,
        // giving an empty first element and then the bank code.
        if (laenderkennzeichen != null && laenderkennzeichen.length() > 0) {
            stream.writeStringWithoutEscaping(laenderkennzeichen);
        }

        // A null or empty bank code writes neither separator nor value.
        if (kreditinstitutscode != null && kreditinstitutscode.length() > 0) {
            stream.addGroupElementSeperator();
            // =====> kreditinstitutscode
            stream.writeStringWithoutEscaping(kreditinstitutscode);
        }

    }

}
