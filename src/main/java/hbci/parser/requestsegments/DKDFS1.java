/*
 * Version 1 of the search segment, which adds only parsing; writing comes from DKDFS.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class DKDFS1 extends DKDFS{
	public static final int VERSION = 1;
	
	public DKDFS1() {
		super();
		// The identifier comes from the string table, and version 1 is the lower bound DKDFS
		// declares.
		segmentKennung=O.a(10089);
		segmentVersion=DKDFS1.VERSION;
	}
	
	/**
	 * Reads the elements in the same order DKDFS writes them, skipping any that are omitted or lie
	 * past the segment end, so a short segment leaves the remaining fields null.
	 */
	@Override
	public void parseSegment(HbciDataInputStream hdis)
	throws HbciParserException {
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.isin=hdis.readString();
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.fondsproduktnummer=hdis.readString();

		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.nameFondsAnsparmodell=hdis.readString();

		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.freitextsuche=hdis.readString();

		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.fondsgesellschaftCodiert=hdis.readString();

		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.fondstypCodiert=hdis.readString();
		
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.ausgabeaufschlagJN=hdis.readBooleanObject();

		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.filterFonds=hdis.readString();
		
		// Read without the end and omission checks, matching the unconditional write of position
		// 10, so the input must always carry it.
		this.filterAnsparmodelle=hdis.readString();

		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.fondswaehrung=hdis.readString();

		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.anlageschwerpunktCodiert=hdis.readString();
		
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.maxAnzahlEintraege=hdis.readInteger();
		if (!hdis.endOfSegment() && !hdis.nextElementOmitted())
			this.aufsetzpunkt=hdis.readString();
	}
	
}
