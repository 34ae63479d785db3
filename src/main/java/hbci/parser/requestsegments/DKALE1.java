/*
 * Concrete version 1 of the DKALE segment: the constructor takes its identifier from a string
 * table entry, and all writing is left to DKALE.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKALE1 extends DKALE {
	public static final int VERSION = 1;
	
	public DKALE1() {
		this.segmentKennung = StringTable.get(12751);
		this.segmentVersion = VERSION;
	}
	
	@Override
	public void writeSegment(HbciDataOutputStream writer) throws HbciParserException {
		super.writeSegment(writer);
	}

}
