/*
 * Version 5 of HIKAZS. It extends the base directly and fills parameterKontoumsaetze with a
 * ParameterKontoumsaetzeZeitraum2 group after the two integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKontoumsaetzeZeitraum2;

import app.strings.StringTable;

public class HIKAZS5 extends HIKAZS
{
	public static final int VERSION = 5;

	public HIKAZS5 ()
	{
		segmentKennung = StringTable.lookup(1248);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
		// Always created here, so this field is non-null after a successful parse.
		parameterKontoumsaetze = new ParameterKontoumsaetzeZeitraum2();
		parameterKontoumsaetze.parseGroup(inputStream);
	}
}
