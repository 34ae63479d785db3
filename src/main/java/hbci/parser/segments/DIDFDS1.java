/*
 * Version 1 of DIDFDS. parseSegment reads three required values in a fixed order, without checking
 * for an omitted element or the segment's end. writeSegment writes the header, then those three
 * values, each after a separator, and then the terminator.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class DIDFDS1 extends DIDFDS {

    public static final int VERSION = 1;

    public DIDFDS1() {
        super();

        segmentKennung = O.a(3760);
        segmentVersion = VERSION;
    }

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        maximaleAnzahlAuftraege = in.readInteger();
        anzahlZulaessigerSignaturen = in.readInteger();
        sicherheitsklasse = in.readString();
    }

    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        out.writeInteger(maximaleAnzahlAuftraege);
        out.addElementSeperator();
        out.writeInteger(anzahlZulaessigerSignaturen);
        out.addElementSeperator();
        out.writeString(sicherheitsklasse);
        out.addSegmentSeperator();
    }

    /**
     * Fixed at 4 because the three elements always fill positions 2 to 4, with the header counted
     * as 1.
     */
    protected int getLastSetPropertyOrder() {
        return 4;
    }

}
