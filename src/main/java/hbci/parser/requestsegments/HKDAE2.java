/*
 * Version 2 of HKDAE. It completes the inherited output with two empty elements, the
 * standing-order details and the segment separator.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HKDAE2 extends HKDAE {

	public static final int VERSION = 2;

	public HKDAE2() {
		super();
		segmentKennung = StringTable.get(16224);
		segmentVersion = VERSION;
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
		super.writeSegment(stream);
		// With the separator that super already ended on, these two produce two empty element
		// positions before the details. dauerauftragdetails must be non-null.
		stream.addElementSeperator();
		stream.addElementSeperator();
		dauerauftragdetails.writeGroup(stream);
		stream.addSegmentSeperator();
	}

}
