/*
 * Version 2 of DIBUMS appends a sicherheitsklasse string after the base integers it reads through
 * DIBUMS1. DIBUMS3 reads its parameter group after that string.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIBUMS2 extends DIBUMS1 {
	
	public static final int VERSION = 2;
	public String sicherheitsklasse;
	public DIBUMS2(){
		segmentKennung = StringTable.get(6400);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		super.parseSegment(dataInputStream);
		this.sicherheitsklasse = dataInputStream.readString();
	}
}
