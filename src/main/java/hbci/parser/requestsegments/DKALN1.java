package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKALN1 extends DKALN {
	public static final int VERSION = 1;
	
	/**
	 * The identifier comes from StringTable, not from KENNUNG. The version is fixed at 1, and
	 * writing only delegates to DKALN.
	 */
	public DKALN1() {
		this.segmentKennung = StringTable.get(13936);
		this.segmentVersion = VERSION;
	}
	
	@Override
	public void writeSegment(HbciDataOutputStream writer) throws HbciParserException {
		super.writeSegment(writer);
	}

}
