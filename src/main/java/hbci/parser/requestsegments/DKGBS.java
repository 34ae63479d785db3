/*
 * Serializes a request segment carrying an international account, card data and paging values.
 * Parsing is not supported and throws a RuntimeException. Subclasses such as DKGBS1 set the
 * segment identifier and version, and writeSegment emits the header followed by seven data element
 * slots in fixed order.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class DKGBS extends Segment {

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;
    public static final String KENNUNG = "DKGBS";
    public KontoverbindungInternational1 kontoverbindung;
    public String kartennummer;
    public String kartenfolgenummer;
    public String kurzBlz;
    public String geoBlockingKennzeichen;
    /**
     * Zero, the default, or any negative value means no maximum and leaves its slot empty.
     */
    public int maxAnzahlEintraege = 0;
    public String aufsetzpunkt;

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException(StringTable.get(9093) + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        // Every slot is preceded by a separator even when its value is skipped, so the element
        // count stays fixed and an empty slot remains as two adjacent separators.
        out.addElementSeperator();
        if (kontoverbindung != null) {
            kontoverbindung.writeGroup(out);
        }
        out.addElementSeperator();
        out.writeString(kartennummer);
        out.addElementSeperator();
        if ((kartenfolgenummer != null) && (kartenfolgenummer.length() > 0)) {
            out.writeString(this.kartenfolgenummer);
        }
        out.addElementSeperator();
        if ((kurzBlz != null) && (kurzBlz.length() > 0)) {
            out.writeString(this.kurzBlz);
        }
        out.addElementSeperator();
        // Only a value of exactly one character is written; an empty or longer string leaves the
        // slot empty.
        if ((geoBlockingKennzeichen != null) && (geoBlockingKennzeichen.length() == 1)) {
            out.writeString(this.geoBlockingKennzeichen);
        }
        out.addElementSeperator();
        if (maxAnzahlEintraege > 0) {
            out.writeInt(maxAnzahlEintraege);
        }
        out.addElementSeperator();
        if ((aufsetzpunkt != null) && (aufsetzpunkt.length() > 0)) {
            out.writeString(this.aufsetzpunkt);
        }
        out.addSegmentSeperator();
    }
}
