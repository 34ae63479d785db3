/*
 * Version 1 of DKPAE. Its constructor fixes the identifier and version, and writeSegment emits the
 * header, one separator, the new PIN and then the segment separator.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKPAE1 extends DKPAE {

    public static final int VERSION = 1;

    public DKPAE1() {
        this.segmentKennung = StringTable.get(6620);
        this.segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        // Overrides the inherited throw with a message built from a literal instead of the string
        // table.
        throw new RuntimeException("Method parseSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        out.writeString(neuePIN);
        out.addSegmentSeperator();
    }
}
