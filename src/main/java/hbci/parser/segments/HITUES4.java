/*
 * Parses version 4 of HITUES. It differs from version 2 by a sicherheitsklasse string, which is
 * read between the two base integers and the ParameterTerminierteUeberweisungEinreichen group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterTerminierteUeberweisungEinreichen;

import app.strings.StringTable;

public class HITUES4 extends HITUES {

	public static final int VERSION = 4;

	public String sicherheitsklasse;

	public HITUES4() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(439);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// This must be read before the group because the stream is read in field order, and moving
		// it would shift every field after it.
		this.sicherheitsklasse = hbciDataInputStream.readString();

		this.parameterTerminierteUeberweisungEinreichen = new ParameterTerminierteUeberweisungEinreichen();
		this.parameterTerminierteUeberweisungEinreichen.parseGroup(hbciDataInputStream);
	}

}
