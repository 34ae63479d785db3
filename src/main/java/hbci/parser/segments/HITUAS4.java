/*
 * Parses version 4 of HITUAS. It differs from version 2 by a sicherheitsklasse string, which is
 * read between the two base integers and the ParameterTerminierteUeberweisungAendern group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterTerminierteUeberweisungAendern;

import app.strings.StringTable;

public class HITUAS4 extends HITUAS {

	public static final int VERSION = 4;

	public String sicherheitsklasse;

	public HITUAS4() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(3619);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// This must be read before the group because the stream is read in field order. Reading it
		// later would shift every field that follows.
		this.sicherheitsklasse = hbciDataInputStream.readString();

		this.parameterTerminierteUeberweisungAendern = new ParameterTerminierteUeberweisungAendern();
		this.parameterTerminierteUeberweisungAendern
				.parseGroup(hbciDataInputStream);
	}

}
