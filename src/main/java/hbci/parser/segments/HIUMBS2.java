/*
 * Version 2 parser that reads the two HIUMBS integers, then a sicherheitsklasse string, and then
 * one ParameterEinzelueberweisungLastschrift1 group, in that fixed stream order.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

public class HIUMBS2 extends HIUMBS {

	public static final int VERSION = 2;

	public String sicherheitsklasse;

	public HIUMBS2() {
		this.segmentKennung = StringTable.get(17756);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// This is the only element version 1 lacks, and it must be read before the group.
		this.sicherheitsklasse = in.readString();

		this.parameterEinzelueberweisungLastschrift = new ParameterEinzelueberweisungLastschrift1();
		this.parameterEinzelueberweisungLastschrift.parseGroup(in);
	}

}
