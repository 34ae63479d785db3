/*
 * Version 4 of the HIFRDS parameter segment. It extends the base directly and so declares its own
 * security class field. After the base integers it reads that string and then a
 * ParameterFreistellungsdaten2 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterFreistellungsdaten2;

import app.strings.StringTable;

public class HIFRDS4 extends HIFRDS {
	
	public static final int VERSION = 4;

	/**
	 * This is separate from HIFRDS2's field of the same name, since this class does not inherit
	 * from HIFRDS2.
	 */
	public String sicherheitsklasse;
	public ParameterFreistellungsdaten2 parameterFreistellungsdaten;

	public HIFRDS4() {
		segmentKennung = StringTable.lookup(5169);
		segmentVersion = VERSION;
	}
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
		sicherheitsklasse = inputStream.readString();
		parameterFreistellungsdaten = new ParameterFreistellungsdaten2();
		parameterFreistellungsdaten.parseGroup(inputStream);
	}
}
