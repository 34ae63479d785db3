/*
 * Version 1 of the HIEKA statement reply. The constructor installs a Berichtszeitraum1 group, and
 * parse runs the parent's block readers in the order 2-3, 8-10, 16.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Berichtszeitraum1;

import app.strings.StringTable;

/**
 * Segment Version 1 for GeschaeftsvorfallKontoauszugAnfordern (HKEKA).
 */
public class HIEKA1 extends HIEKA {
	
	public static final int VERSION = 1;

	/**
	 * Constructor.
	 */
	public HIEKA1() {
		super();
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(5595);
		// This must be set before parsing, because parseBlock2to3 calls parseGroup on this field
		// without creating it.
		berichtszeitraum = new Berichtszeitraum1();
	}

	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException
	{
		this.parseBlock2to3(is);
		this.parseBlock8to10(is);
		this.parseBlock16to16(is);
	}

}
