/*
 * Writes the HKFGB request for versions 2 to 4: header, account group, contract reference,
 * all-accounts flag, maximum entry count and continuation point. Unlike HKEKA, every element keeps
 * its separator whether or not a value is present, so the segment always has the same number of
 * elements.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.O;

public abstract class HKFGB extends Segment {

    public static final String KENNUNG = "HKFGB";
    public static final int MIN_VERSION = 2;
    public static final int MAX_VERSION = 4;

    public Kontoverbindung anlagekonto;

    public String kontraktReferenz = null;

    public boolean alleKonten = false;

    public int maximaleAnzahlEintraege = -1;
    public String aufsetzpunkt = null;

    @Override
    public void writeSegment(HbciDataOutputStream out)
            throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        anlagekonto.writeGroup(out);
        out.addElementSeperator();
        // Null and empty strings both leave the element empty; the reference is written without
        // escaping.
        if (this.kontraktReferenz != null && this.kontraktReferenz.length() > 0)
            out.writeStringWithoutEscaping(this.kontraktReferenz);
        out.addElementSeperator();
        out.writeBoolean(this.alleKonten);
        out.addElementSeperator();
        // -1 is the unset marker; 0 and above are written.
        if (this.maximaleAnzahlEintraege > -1)
            out.writeInt(this.maximaleAnzahlEintraege);

        out.addElementSeperator();
        if (this.aufsetzpunkt != null && this.aufsetzpunkt.length() > 0)
            out.writeString(this.aufsetzpunkt);
        out.addSegmentSeperator();
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new HbciParserException(O.a(19579));
    }
}
