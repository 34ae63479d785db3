/*
 * Parses version 2 of the HITANS segment, binding its type parameter to
 * VerfahrensparameterZweiSchrittVerfahren2. The inherited parseSegment reads first, then a
 * ParameterZweiSchrittVerfahrenEinreichung2 group is read from the same stream into the inherited
 * field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung2;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren2;

import app.strings.StringTable;

public class HITANS2 extends HITANS<VerfahrensparameterZweiSchrittVerfahren2> {

	public static final int VERSION = 2;

	public HITANS2() {

		this.segmentKennung = StringTable.get(2891);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// A new group object is made on each parse, so a second call replaces the earlier result
		// instead of adding to it.
		this.parameterZweiSchrittVerfahrenEinreichung = new ParameterZweiSchrittVerfahrenEinreichung2();
		this.parameterZweiSchrittVerfahrenEinreichung
				.parseGroup(hbciDataInputStream);
	}

}
