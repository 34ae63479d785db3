/*
 * Holds a price limit as a decimal value plus a currency and converts it in both directions.
 * parseGroup reads the value and then the currency, the two writeGroup forms emit them joined by
 * the group element separator, and toString renders the value for display.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class Preislimit1 extends Group {
    public BDecimal wert;
    public String waehrung;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        wert = in.readFloat();
        waehrung = in.readString();
    }

    public String writeGroup() {
        final StringBuffer sb = new StringBuffer();
        // A null value yields an empty field, so the result is ":" followed by the currency, e.g.
        // ":EUR".
        sb.append(wert == null ? "" : wert.toHBCI()).append(':').append(waehrung);
        return sb.toString();
    }

    @Override
    public void writeGroup(final HbciDataOutputStream out) throws HbciParserException {
        final String hbci = wert.toHBCI();
        // An empty HBCI form is left out entirely, but the separator below is still written so the
        // currency keeps its position.
        if (hbci != null && hbci.length() > 0) {
            out.writeStringWithoutEscaping(hbci);
        }
        out.addGroupElementSeperator();
        out.writeStringWithoutEscaping(waehrung);
    }

    @Override
    public String toString() {
        // When no value is set, a text from the string table is shown instead of a number.
        return wert == null ? StringTable.get(9879) : wert.toStringFormatted();
    }

}
