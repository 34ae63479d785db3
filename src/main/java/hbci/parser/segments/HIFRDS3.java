/*
 * Version 3 of the HIFRDS parameter segment. Extending version 2 reuses its integers and security
 * class, and a ParameterFreistellungsdaten1 group is parsed last.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterFreistellungsdaten1;

import app.strings.StringTable;

public class HIFRDS3 extends HIFRDS2 {
	
	public static final int VERSION = 3;

	public ParameterFreistellungsdaten1 parameterFreistellungsdaten;

	public HIFRDS3() {
		segmentKennung = StringTable.lookup(5151);
		segmentVersion = VERSION;
	}
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
		// The group is always created and parsed, so this field is non-null after a successful
		// parse.
		parameterFreistellungsdaten = new ParameterFreistellungsdaten1();
		parameterFreistellungsdaten.parseGroup(inputStream);
	}
}
