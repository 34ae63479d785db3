/*
 * Parses version 6 of the HITANS segment, binding its type parameter to
 * VerfahrensparameterZweiSchrittVerfahren6. The inherited parseSegment reads first, then a
 * ParameterZweiSchrittVerfahrenEinreichung6 group is read from the same stream into the inherited
 * field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung6;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren6;

import app.strings.StringTable;

public class HITANS6 extends HITANS<VerfahrensparameterZweiSchrittVerfahren6> {

	public static final int VERSION = 6;

	public HITANS6() {

		this.segmentKennung = StringTable.get(2913);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// A new group object is made on each parse, so a second call replaces the earlier result
		// instead of adding to it.
		this.parameterZweiSchrittVerfahrenEinreichung = new ParameterZweiSchrittVerfahrenEinreichung6();
		this.parameterZweiSchrittVerfahrenEinreichung
				.parseGroup(hbciDataInputStream);
	}

}
