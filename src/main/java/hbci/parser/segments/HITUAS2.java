/*
 * Parses version 2 of HITUAS. The base reads the two integers, and a
 * ParameterTerminierteUeberweisungAendern group follows directly after them. HITUAS3 extends this
 * class, so it reuses this parse and changes only the identifier and the version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterTerminierteUeberweisungAendern;

import app.strings.StringTable;

/**
 * Parameter für Terminierte Überweisung Änderung, allgemeiner Aufbau full
 * parsing
 */
public class HITUAS2 extends HITUAS {

	public static final int VERSION = 2;

	public HITUAS2() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(3614);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// The group is created here rather than in the base, because HITUAS4 reads an extra field
		// before the same group.
		this.parameterTerminierteUeberweisungAendern = new ParameterTerminierteUeberweisungAendern();
		this.parameterTerminierteUeberweisungAendern
				.parseGroup(hbciDataInputStream);
	}

}
