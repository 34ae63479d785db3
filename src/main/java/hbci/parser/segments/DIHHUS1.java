/*
 * Version 1 parses the three inherited ints first, then one required
 * ParameterSEPAHandyZuHandyUeberweisung1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterSEPAHandyZuHandyUeberweisung1;

import app.strings.StringTable;

public class DIHHUS1 extends DIHHUS
{
	{
		segmentKennung = StringTable.get(11215);
		segmentVersion = 1;
	}

	public ParameterSEPAHandyZuHandyUeberweisung1 parameterSEPAHandyZuHandyUeberweisung1 = null;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		super.parseSegment(in);

		// The field starts as null and gets a new group on every parse, with no omission check.
		parameterSEPAHandyZuHandyUeberweisung1 = new ParameterSEPAHandyZuHandyUeberweisung1();
		parameterSEPAHandyZuHandyUeberweisung1.parseGroup(in);
	}
}
