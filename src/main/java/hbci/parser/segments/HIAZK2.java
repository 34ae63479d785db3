/*
 * Version 2 uses a different order from version 1. kartenbezeichnung is mandatory and comes before
 * kartennummer, and an optional karteninhaber is read where version 1 reads kartenbezeichnung.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIAZK2 extends HIAZK  {

    public final static int VERSION=2;
    
	public  String karteninhaber;
  	
	public HIAZK2() {
		super();
		this.segmentKennung=StringTable.lookup(2262);
		this.segmentVersion=VERSION;
	}

	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		super.parseSegment(str);
		this.kartenbezeichnung=str.readString();
		this.kartennummer=str.readString();

		if (!str.nextElementOmitted())
  			this.kartenfolgenummer=str.readString();
		if (!str.nextElementOmitted())
			this.karteninhaber=str.readString();
		// Both versions end with the same shared tail of four optional elements.
		this.parse7to10(str);
	}

}
