/*
 * Version 2 of the segment. It writes the same layout as version 1, but the account is in its
 * Kontoverbindung3 form.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class HKAZK2 extends HKAZK {
	
	public static final int VERSION = 2;
	
	public Kontoverbindung3 kontoverbindung;


	public HKAZK2() {
		this.segmentKennung = StringTable.get(14391);
		this.segmentVersion = VERSION;
	}

	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		
		outputStream.addElementSeperator();
		// The account group is mandatory: a null kontoverbindung throws a NullPointerException
		// here.
		this.kontoverbindung.writeGroup(outputStream);
		
		outputStream.addSegmentSeperator();
	}	
}
