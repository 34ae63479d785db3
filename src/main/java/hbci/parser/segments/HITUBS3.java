/*
 * Parses version 3 of HITUBS. It differs from version 1 by a sicherheitsklasse string, which is
 * read between the two base integers and the ParameterBestandterminierterUeberweisungen group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterBestandterminierterUeberweisungen;

import app.strings.StringTable;

public class HITUBS3 extends HITUBS {

	public static final int VERSION = 3;

	public String sicherheitsklasse;

	public HITUBS3() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(16326);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// This must be read before the group because the stream is read in field order, and moving
		// it would shift every field after it.
		this.sicherheitsklasse = hbciDataInputStream.readString();

		this.parameterBestandterminierterUeberweisungen = new ParameterBestandterminierterUeberweisungen();
		this.parameterBestandterminierterUeberweisungen
				.parseGroup(hbciDataInputStream);
	}

}
