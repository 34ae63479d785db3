/*
 * Version 1 of DKPSA. Its segment is the header followed directly by the segment separator, with
 * no data elements.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKPSA1 extends DKPSA {

    public static final int VERSION = 1;

    public DKPSA1() {
        this.segmentKennung = StringTable.get(7752);
        this.segmentVersion = VERSION;
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addSegmentSeperator();
    }
}
