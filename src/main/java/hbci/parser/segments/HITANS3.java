/*
 * Parses version 3 of the HITANS segment, binding its type parameter to
 * VerfahrensparameterZweiSchrittVerfahren3. The inherited parseSegment reads first, then a
 * ParameterZweiSchrittVerfahrenEinreichung3 group is read from the same stream into the inherited
 * field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung3;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren3;

import app.strings.StringTable;

public class HITANS3 extends HITANS<VerfahrensparameterZweiSchrittVerfahren3> {

	public static final int VERSION = 3;

	public HITANS3() {

		this.segmentKennung = StringTable.get(2887);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// A new group object is made on each parse, so a second call replaces the earlier result
		// instead of adding to it.
		this.parameterZweiSchrittVerfahrenEinreichung = new ParameterZweiSchrittVerfahrenEinreichung3();
		this.parameterZweiSchrittVerfahrenEinreichung
				.parseGroup(hbciDataInputStream);
	}

}
