/*
 * Version 1 of HITANS, binding V to VerfahrensparameterZweiSchrittVerfahren1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung1;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren1;

import app.strings.StringTable;

public class HITANS1 extends HITANS<VerfahrensparameterZweiSchrittVerfahren1> {

	public final static int VERSION = 1;

	public HITANS1() {
		this.segmentKennung = StringTable.get(2804);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		// The base fields come first, and the ParameterZweiSchrittVerfahrenEinreichung1 group
		// follows them in the stream, so this order must hold.
		super.parseSegment(inputData);
		this.parameterZweiSchrittVerfahrenEinreichung = new ParameterZweiSchrittVerfahrenEinreichung1();
		this.parameterZweiSchrittVerfahrenEinreichung.parseGroup(inputData);
	}
}
