/*
 * Version 5 of HKDAE, which writes the standing-order details directly after the elements shared
 * with the other versions.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HKDAE5 extends HKDAE {
    public static final int VERSION = 5;

    public HKDAE5() {
        super();
        segmentKennung = StringTable.get(16219);
        segmentVersion = VERSION;
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        // Unlike HKDAE2, this inserts no empty elements, so the details follow straight after the
        // separator that super ends with. dauerauftragdetails must be set.
        super.writeSegment(stream);
        dauerauftragdetails.writeGroup(stream);
        stream.addSegmentSeperator();
    }
}
