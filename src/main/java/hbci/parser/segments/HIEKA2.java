/*
 * Version 2 of HIEKA. Because it extends HIEKA1, it keeps the Berichtszeitraum1 group set by that
 * constructor. It adds five optional strings, read after block 8-10 and before the closing block
 * 16.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Segment Version 2 for GeschaeftsvorfallKontoauszugAnfordern (HKEKA).
 */
public class HIEKA2 extends HIEKA1 {
	
	public static final int VERSION = 2;
	
	// Block 11-15
	public String ibanKonto; // optional
	public String bicKonto; // optional
	public String auszugsname1; // optional
	public String auszugsname2; // optional
	public String namenszusatz; // optional
	
	/**
	 * Constructor for HIEKA2.
	 */
	public HIEKA2() {
		super();
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(5588);
	}

	/**
	 * Parse block 11-15 of the segment.
	 * @param is The input stream
	 * @throws HbciParserException
	 */
	protected void parseBlock11to15(HbciDataInputStream is) throws HbciParserException
	{
		// A field is read only when the segment has not ended and the element is not marked
		// omitted; otherwise it stays null. Each check runs separately, so an omitted IBAN, for
		// example, still lets the BIC that follows be read.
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
		// Block 11-15 lies between 8-10 and 16, so the optional receipt code is read last; calling
		// these methods in a different order would misassign fields.
		this.parseBlock11to15(is);
		this.parseBlock16to16(is);
	}

}
