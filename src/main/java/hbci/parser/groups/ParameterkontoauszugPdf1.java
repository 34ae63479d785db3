/*
 * Version 1 reads three booleans in order (statement number allowed, acknowledgement needed, entry
 * count allowed) and writes them back in the same order, so a group read in can be written out
 * again.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class ParameterkontoauszugPdf1 extends ParameterkontoauszugPdf {

    public static final int VERSION = 1;


    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        this.kontoauszugsnummerErlaubt = new Boolean(dis.readBoolean());
        this.quittierungBenoetigt = new Boolean(dis.readBoolean());
        this.eingabeAnzahlEintraegeErlaubt = new Boolean(dis.readBoolean());
    }

    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {
        dos.writeBoolean(this.kontoauszugsnummerErlaubt);
        // A separator goes between values but not after the last, so three flags produce two
        // separators.
        dos.addGroupElementSeperator();
        dos.writeBoolean(this.quittierungBenoetigt);
        dos.addGroupElementSeperator();
        dos.writeBoolean(this.eingabeAnzahlEintraegeErlaubt);
    }

    /**
     * Returns 3, matching the three elements parsed and written.
     */
    protected int getLastSetPropertyOrder() {
        return 3;
    }

}
