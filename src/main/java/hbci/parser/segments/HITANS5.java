/*
 * Parses version 5 of the HITANS segment, binding its type parameter to
 * VerfahrensparameterZweiSchrittVerfahren5. The inherited parseSegment reads first, then a
 * ParameterZweiSchrittVerfahrenEinreichung5 group is read from the same stream into the inherited
 * field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung5;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren5;

import app.strings.StringTable;

public class HITANS5 extends HITANS<VerfahrensparameterZweiSchrittVerfahren5> {

	public static final int VERSION = 5;

	public HITANS5() {

		this.segmentKennung = StringTable.get(2895);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// A new group object is made on each parse, so a second call replaces the earlier result
		// instead of adding to it.
		this.parameterZweiSchrittVerfahrenEinreichung = new ParameterZweiSchrittVerfahrenEinreichung5();
		this.parameterZweiSchrittVerfahrenEinreichung
				.parseGroup(hbciDataInputStream);
	}

}
