/*
 * Version 1 of the request segment: the constructor sets identifier and version, parseSegment
 * fills the two fields from the stream, and writeSegment emits them in the same order after the
 * header.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class XKNTF1 extends XKNTF {
    public static final int VERSION = 1;

    public XKNTF1() {
        this.segmentKennung = StringTable.get(15425);
        this.segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(hbci.parser.HbciDataInputStream ds) throws hbci.parser.HbciParserException {
        // Each element is read only when the stream reports it as present; otherwise the field
        // keeps its earlier value, 0 or null.
        if (!ds.nextElementOmitted()) {
            tanGrund = ds.readInt();
        }

        if (!ds.nextElementOmitted()) {
            auftragsidentifikation = ds.readString();
        }
    }

    @Override
    public void writeSegment(HbciDataOutputStream ds) throws HbciParserException {
        writeHeader(ds);
        ds.addElementSeperator();

        // tanGrund is always written, so a value that was never set goes out as 0.
        ds.writeInt(this.tanGrund);
        ds.addElementSeperator();

        // A null identification leaves that element empty, but the separator written before it
        // still marks its position.
        if (this.auftragsidentifikation != null) ds.writeString(this.auftragsidentifikation);

        ds.addSegmentSeperator();
    }

}
