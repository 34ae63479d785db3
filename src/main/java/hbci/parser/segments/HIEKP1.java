/*
 * Version 1 of HIEKP: it reads and writes the two binary elements.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIEKP1 extends HIEKP {

	public final static int VERSION = 1;

	public HIEKP1() {
		segmentKennung = StringTable.get(3486);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// The binary elements are read in stream order: booked transactions first, then the
		// receipt code.
		gebuchteUmsaetze = stream.readBin();
		quittungscode = stream.readBin();
	}
	
	@Override
	public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
		// Writing emits the header, then each binary element after an element separator, and ends
		// with a segment separator. Both fields must be set, because each is copied to a string
		// before it is written.
		writeHeader(stream);
		stream.addElementSeperator();
		stream.writeBinary(gebuchteUmsaetze.copyStreamToString());
		stream.addElementSeperator();
		stream.writeBinary(quittungscode.copyStreamToString());
		stream.addSegmentSeperator();
	}

	protected int getLastSetPropertyOrder() {
		return 3;
	}
}
