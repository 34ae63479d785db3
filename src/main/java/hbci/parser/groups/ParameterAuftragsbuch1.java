/*
 * Version 1 reads and writes a single boolean element held in the inherited
 * eingabeAnzahlEintraegeErlaubt flag.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class ParameterAuftragsbuch1 extends ParameterAuftragsbuch {

    public static final int VERSION = 1;

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> eingabeAnzahlEintraegeErlaubt
        eingabeAnzahlEintraegeErlaubt = new Boolean(stream.readBoolean());

    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {

        // =====> eingabeAnzahlEintraegeErlaubt
        stream.writeBoolean(eingabeAnzahlEintraegeErlaubt);

    }

    /**
     * Always returns 1, the position of the group's only element, whatever value the flag holds.
     */
    protected int getLastSetPropertyOrder() {
        return 1;
    }

}
