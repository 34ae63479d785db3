/*
 * Reads and writes HKEKP version 1. Parsing fills the account group and then each optional value
 * in order while the segment has elements left. Writing emits the account group and only as many
 * optional elements as are needed to reach the last non-null field.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public class HKEKP1 extends HKEKP {
    public static final int VERSION = 1;
    
    public HKEKP1() {
        segmentKennung = O.a(5904);
        segmentVersion = VERSION;
    }
    
    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        kontoverbindungAuftraggeber = new KontoverbindungInternational1();
        kontoverbindungAuftraggeber.parseGroup(in);
        // An element that is omitted, or that lies past the end of the segment, leaves its field
        // null.
        if(!in.endOfSegment() && !in.nextElementOmitted()) {
            kontoauszugsnummer = new Integer(in.readInt());
        }
        if(!in.endOfSegment() && !in.nextElementOmitted()) {
            kontoauszugsJahr = new Integer(in.readInt());
        }
        if(!in.endOfSegment() && !in.nextElementOmitted()) {
            maxAnzahlEintraege = new Integer(in.readInt());
        }
        if(!in.endOfSegment() && !in.nextElementOmitted()) {
            aufsetztpunkt = in.readString();
        }
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(out);
        // previousSet tracks whether a later element still has to be written; each block writes
        // its element and then checks the next position.
        int lastSetPropertyOrder = getLastSetPropertyOrder();
        boolean previousSet = lastSetPropertyOrder > 2;
        if (previousSet) {
            out.addElementSeperator();
            previousSet = lastSetPropertyOrder > 3;
            if (kontoauszugsnummer != null)
                out.writeInt(kontoauszugsnummer);
        }
        if (previousSet) {
            out.addElementSeperator();
            previousSet = lastSetPropertyOrder> 4;
            if (kontoauszugsJahr != null)
                out.writeInt(kontoauszugsJahr);
        }
        if (previousSet) {
            out.addElementSeperator();
            previousSet = lastSetPropertyOrder> 5;
            if (maxAnzahlEintraege != null)
                out.writeInt(maxAnzahlEintraege);
        }
        if (previousSet) {
            out.addElementSeperator();
            if (aufsetztpunkt != null)
                out.writeString(aufsetztpunkt);
        }
        out.addSegmentSeperator();

    }

    /**
     * Returns the element position of the last set field, counting the account group as 2. For
     * example, with only maxAnzahlEintraege set it returns 5: positions 3 and 4 are written empty,
     * 5 holds the value, and aufsetztpunkt is dropped. With nothing set it returns 2, and no
     * optional element follows the account.
     */
    protected int getLastSetPropertyOrder() {
        if (aufsetztpunkt != null)
            return 6;
        if (maxAnzahlEintraege != null)
            return 5;
        if (kontoauszugsJahr != null)
            return 4;
        if (kontoauszugsnummer != null)
            return 3;
        return 2;
    }
    
}
