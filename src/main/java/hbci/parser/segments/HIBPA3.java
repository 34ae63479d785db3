/*
 * Version 3 of HIBPA appends two integers, minimalerTimeoutWert and maximalerTimeoutWert, after
 * the base fields.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIBPA3 extends HIBPA
{
	public static final int VERSION=3;
	
	public int minimalerTimeoutWert;
	public int maximalerTimeoutWert;
	
	public HIBPA3() {
		super();
		this.segmentKennung=StringTable.lookup(6003);
		this.segmentVersion=VERSION;
	}
	

	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		// The base fields must be consumed first, so that the two trailing integers land on the
		// right elements.
		super.parseSegment(str);
		this.minimalerTimeoutWert=str.readInt();
		this.maximalerTimeoutWert=str.readInt();
	}

}
