/*
 * Version 2 of HISUBS, and also the parent of versions 3 to 5. Those versions reuse this parse
 * unchanged and set only their own identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterSammelueberweisungLastschrift;

import app.strings.StringTable;

public class HISUBS2 extends HISUBS {
	public static final int VERSION = 2;

	public ParameterSammelueberweisungLastschrift parameterSammelueberweisungLastschrift;

	public HISUBS2() {
		this.segmentKennung = StringTable.get(7343);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		// Calls parseSegmentWithHeader from the parent chain, not parseSegment; the parameter
		// group is read only after it returns.
		super.parseSegmentWithHeader(inputData);// call for parent segment
		this.parameterSammelueberweisungLastschrift = new ParameterSammelueberweisungLastschrift();
		this.parameterSammelueberweisungLastschrift.parseGroup(inputData);
	}
}
