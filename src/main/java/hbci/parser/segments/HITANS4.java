/*
 * Parses version 4 of the HITANS segment, binding its type parameter to
 * VerfahrensparameterZweiSchrittVerfahren4. The inherited parseSegment reads first, then a
 * ParameterZweiSchrittVerfahrenEinreichung4 group is read from the same stream into the inherited
 * field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung4;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren4;

import app.strings.StringTable;

public class HITANS4 extends HITANS<VerfahrensparameterZweiSchrittVerfahren4> {

	public static final int VERSION = 4;

	public HITANS4() {

		this.segmentKennung = StringTable.get(2901);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// A new group object is made on each parse, so a second call replaces the earlier result
		// instead of adding to it.
		this.parameterZweiSchrittVerfahrenEinreichung = new ParameterZweiSchrittVerfahrenEinreichung4();
		this.parameterZweiSchrittVerfahrenEinreichung
				.parseGroup(hbciDataInputStream);
	}

}
