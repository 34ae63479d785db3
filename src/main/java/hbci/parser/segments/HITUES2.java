/*
 * Parses version 2 of HITUES: the base integers come first, then a
 * ParameterTerminierteUeberweisungEinreichen group. HITUES3 extends this class and reuses the same
 * parse.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterTerminierteUeberweisungEinreichen;

import app.strings.StringTable;

public class HITUES2 extends HITUES {

	public static final int VERSION = 2;

	public HITUES2() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(421);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// The group is read after super.parseSegment because it follows the two integers in the
		// stream. A new object on each call replaces any earlier group.
		this.parameterTerminierteUeberweisungEinreichen = new ParameterTerminierteUeberweisungEinreichen();
		this.parameterTerminierteUeberweisungEinreichen.parseGroup(hbciDataInputStream);
	}

}
