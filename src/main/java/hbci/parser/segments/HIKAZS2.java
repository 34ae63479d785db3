/*
 * Version 2 of HIKAZS. It reads the base integers and then a ParameterKontoumsaetze1 group into
 * the shared field, and versions 3 and 4 inherit this parse.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKontoumsaetze1;

import app.strings.StringTable;

public class HIKAZS2 extends HIKAZS
{
	public static final int VERSION = 2;

	public HIKAZS2() {
		segmentKennung = StringTable.lookup(1274);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
		parameterKontoumsaetze = new ParameterKontoumsaetze1();
		parameterKontoumsaetze.parseGroup(inputStream);
	}
}
