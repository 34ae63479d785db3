/*
 * Version 2 of HIBPA. It sets the identifier and the version and adds no fields.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIBPA2 extends HIBPA
{
	public static final int VERSION=2;
	
	public HIBPA2() {
		super();
		this.segmentKennung=StringTable.lookup(5971);
		this.segmentVersion=VERSION;
	}

	/**
	 * Delegates entirely to the base parse.
	 */
	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		super.parseSegment(str);
	}
}
