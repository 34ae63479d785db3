/*
 * Version 2 HIUEBS segment: the base integers are read first, then a
 * ParameterEinzelueberweisungLastschrift1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

import app.strings.StringTable;

public class HIUEBS2 extends HIUEBS {

	public static final int VERSION = 2;

	public HIUEBS2() {

		this.segmentKennung = StringTable.get(307);
		this.segmentVersion = VERSION;
	}
	
	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);
		
		// The group is created on each parse and filled right after the integers, so a second call
		// replaces the earlier group.
		this.parameterEinzelueberweisungLastschrift = new ParameterEinzelueberweisungLastschrift1();
		this.parameterEinzelueberweisungLastschrift.parseGroup(hbciDataInputStream);

	}
}
