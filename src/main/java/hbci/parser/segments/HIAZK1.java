/*
 * Version 1: after kartenart it reads kartennummer, then the optional kartenfolgenummer and
 * kartenbezeichnung, then the shared tail.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIAZK1 extends HIAZK  {

    public final static int VERSION=1;
    
  	public HIAZK1() {
  		super();
  		this.segmentKennung=StringTable.lookup(2255);
  		this.segmentVersion=VERSION;
  	}

  	public void parseSegment(HbciDataInputStream str) throws HbciParserException
  	{
  		// This call must come first, so that kartenart consumes the first element before the
  		// strings are read.
  		super.parseSegment(str);
  		this.kartennummer=str.readString();
  		if (!str.nextElementOmitted())
  			this.kartenfolgenummer=str.readString();
  		if (!str.nextElementOmitted())
  			this.kartenbezeichnung=str.readString();
  		this.parse7to10(str);
  	}
}
