/*
 * Parses the version 5 segment in three steps on one stream: the fields HIUEBS reads, then a
 * sicherheitsklasse string, then one ParameterEinzelueberweisungLastschrift1 group.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

public class HIUEBS5 extends HIUEBS {

	public static final int VERSION = 5;

	public String sicherheitsklasse;

	public HIUEBS5() {
		this.segmentKennung = StringTable.get(325);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// This string sits between the inherited fields and the group, so moving this read would
		// shift every later field.
		this.sicherheitsklasse = in.readString();

		this.parameterEinzelueberweisungLastschrift = new ParameterEinzelueberweisungLastschrift1();
		this.parameterEinzelueberweisungLastschrift.parseGroup(in);
	}

}
