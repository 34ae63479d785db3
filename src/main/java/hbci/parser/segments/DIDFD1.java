/*
 * Version 1 of DIDFD. parseSegment reads a required Kontoverbindung3 group followed by up to three
 * optional entries. writeSegment writes them back in the same order and stops after the last one
 * that is set. getLastSetPropertyOrder connects the two by giving that last position, where the
 * header counts as 1 and the required group as 2.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public class DIDFD1 extends DIDFD {

    public static final int VERSION = 1;

    public DIDFD1() {
        super();

        segmentKennung = O.a(19173);
        segmentVersion = VERSION;
    }

    /**
     * Each optional entry is read only when the segment has not ended and the entry is not
     * omitted; otherwise its field keeps its previous value.
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        kontoverbindungAuftraggeber = new Kontoverbindung3();
        kontoverbindungAuftraggeber.parseGroup(in);
        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            verrechnungskontoKti = new KontoverbindungInternational1();
            verrechnungskontoKti.parseGroup(in);
        }
        if (!in.endOfSegment() && !in.nextElementOmitted())
            kontoinhaber = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            institutsname = in.readString();
    }

    /**
     * kontoverbindungAuftraggeber must be non-null, because writeGroup is called on it directly.
     * Example: with only institutsname set, lastSet is 5, so empty elements are written for
     * verrechnungskontoKti and kontoinhaber before institutsname. With nothing optional set,
     * lastSet is 2 and the terminator follows the required group directly.
     */
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        final int lastSet = getLastSetPropertyOrder();
        out.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(out);
        // optional elements are written up to the last one that is set
        boolean more = lastSet > 2;
        if (more) {
            out.addElementSeperator();
            more = lastSet > 3;
            if (verrechnungskontoKti != null)
                verrechnungskontoKti.writeGroup(out);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 4;
            if (kontoinhaber != null)
                out.writeString(kontoinhaber);
        }
        if (more) {
            out.addElementSeperator();
            if (institutsname != null)
                out.writeString(institutsname);
        }
        out.addSegmentSeperator();
    }

    /**
     * Checks from the last position backwards so that the highest set position wins; 2 means that
     * only the required group is written.
     */
    protected int getLastSetPropertyOrder() {
        if (institutsname != null)
            return 5;
        if (kontoinhaber != null)
            return 4;
        if (verrechnungskontoKti != null)
            return 3;
        return 2;
    }

}
