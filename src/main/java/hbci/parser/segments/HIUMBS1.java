/*
 * Version 1 parser that reads the two HIUMBS integers and then one
 * ParameterEinzelueberweisungLastschrift1 group.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

public class HIUMBS1 extends HIUMBS {

	public static final int VERSION = 1;

	public HIUMBS1() {
		this.segmentKennung = StringTable.get(17747);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// A new group object is created on each parse, so parsing again replaces the earlier
		// result instead of merging into it.
		this.parameterEinzelueberweisungLastschrift = new ParameterEinzelueberweisungLastschrift1();
		this.parameterEinzelueberweisungLastschrift.parseGroup(in);
	}

}
