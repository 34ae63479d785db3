/*
 * Version 2 of HIAZKS adds sicherheitsklasse, read right after the base integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIAZKS2 extends HIAZKS {

	public final static int VERSION=2;

	public String sicherheitsklasse;
	
	public HIAZKS2() {
		super();
		this.segmentKennung=StringTable.lookup(17870);
		this.segmentVersion=VERSION;
	}

	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
	    // The base reads must consume their elements before the string is read.
	    super.parseSegment(str);
		this.sicherheitsklasse=str.readString();
	}
}
