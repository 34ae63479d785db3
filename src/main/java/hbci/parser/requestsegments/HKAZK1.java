/*
 * Version 1 of the segment, written as the header, one element separator, the account group in its
 * Kontoverbindung2 form and the segment terminator.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HKAZK1 extends HKAZK {

	public static final int VERSION = 1;
	
	public Kontoverbindung2 kontoverbindung;
	
	public HKAZK1() {
		this.segmentKennung = StringTable.get(14375);
		this.segmentVersion = VERSION;
	}


	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		
		outputStream.addElementSeperator();
		// kontoverbindung must be set before writing, since it is used without a null check.
		this.kontoverbindung.writeGroup(outputStream);
		
		outputStream.addSegmentSeperator();
	}

}
