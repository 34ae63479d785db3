/*
 * Version 6 of HISUBS, which extends the base directly rather than HISUBS2. After
 * parseSegmentWithHeader it reads a sicherheitsklasse string, then the
 * ParameterSammelueberweisungLastschrift group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterSammelueberweisungLastschrift;

import app.strings.StringTable;

public class HISUBS6 extends HISUBS {
	public static final int VERSION = 6;

	public String sicherheitsklasse;
	public ParameterSammelueberweisungLastschrift parameterSammelueberweisungLastschrift;

	public HISUBS6() {
		this.segmentKennung = StringTable.get(7325);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegmentWithHeader(inputData);// call for parent segment
		// This string sits between the header data and the parameter group in the stream, so it
		// must be read before the group.
		this.sicherheitsklasse = inputData.readString();
		this.parameterSammelueberweisungLastschrift = new ParameterSammelueberweisungLastschrift();
		this.parameterSammelueberweisungLastschrift.parseGroup(inputData);
	}
}
