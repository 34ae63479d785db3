/*
 * Version 3 of HIEKA, which extends the base directly and uses a Berichtszeitraum2 group. It
 * declares again the same five optional block 11-15 strings as HIEKA2 because it does not inherit
 * from that class. HIEKA4 builds on this class and changes only version and identifier.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Berichtszeitraum2;

import app.strings.StringTable;

/**
 * Segment Version 3 for GeschaeftsvorfallKontoauszugAnfordern (HKEKA).
 */
public class HIEKA3 extends HIEKA {
	
	public static final int VERSION = 3;

	// Block 11-15
	public String ibanKonto; // optional
	public String bicKonto; // optional
	public String auszugsname1; // optional
	public String auszugsname2; // optional
	public String namenszusatz; // optional

	/**
	 * Constructor for HIEKA3.
	 */
	public HIEKA3() {
		super();
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(5582);
		// The base leaves this field null, and parseBlock2to3 calls parseGroup on it, so it must
		// be assigned here before any parse.
		berichtszeitraum = new Berichtszeitraum2();
	}

	/**
	 * Parse block 11-15 of the segment.
	 * @param is The input stream
	 * @throws HbciParserException
	 */
	protected void parseBlock11to15(HbciDataInputStream is) throws HbciParserException
	{
		// Each optional field is guarded separately: it is read only if the segment has not ended
		// and the element is not omitted, and otherwise it stays null, so later fields can still
		// be filled.
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.ibanKonto = is.readString();
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.bicKonto = is.readString();
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.auszugsname1 = is.readString();
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.auszugsname2 = is.readString();
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.namenszusatz = is.readString();
	}
	
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException
	{
		this.parseBlock2to3(is);
		this.parseBlock8to10(is);
		this.parseBlock11to15(is);
		// Block 16 comes after the optional 11-15 strings; reading it earlier would treat a string
		// element as the binary receipt code.
		this.parseBlock16to16(is);
	}

}
