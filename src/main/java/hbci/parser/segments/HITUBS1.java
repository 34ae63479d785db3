/*
 * Parses version 1 of HITUBS: the base integers come first, then a
 * ParameterBestandterminierterUeberweisungen group. HITUBS2 extends this class and inherits the
 * same parse unchanged.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterBestandterminierterUeberweisungen;

import app.strings.StringTable;

/**
 * HBCI Segment Parameter für Terminierte Überweisungen bestandterminiert
 */
public class HITUBS1 extends HITUBS {

	public static final int VERSION = 1;

	public HITUBS1() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(16315);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);
		
		// The group is read only after super.parseSegment, because it follows the two integers in
		// the stream.
		this.parameterBestandterminierterUeberweisungen = new ParameterBestandterminierterUeberweisungen();
		this.parameterBestandterminierterUeberweisungen.parseGroup(hbciDataInputStream);
	}
}
