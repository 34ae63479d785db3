/*
 * Version 3 of DKBKU; the constructor takes its identifier from a string table entry, and
 * parseSegment hands off to DKBKU, which always throws.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Abruf der Umsätze von Bausparkonten.
 */
public class DKBKU3 extends DKBKU {
	public static final int VERSION = 3;
	
	public DKBKU3() {
		super();
		this.segmentKennung = StringTable.get(11484);
		this.segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream reader) throws HbciParserException {
		super.parseSegment(reader);
	}
}
