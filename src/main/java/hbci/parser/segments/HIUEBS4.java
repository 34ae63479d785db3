/*
 * Parses the version 4 segment by letting HIUEBS read its leading fields and then reading one
 * ParameterEinzelueberweisungLastschrift1 group from the same stream.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

public class HIUEBS4 extends HIUEBS {

	public static final int VERSION = 4;

	public HIUEBS4() {
		this.segmentKennung = StringTable.get(319);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// The group must be read after the inherited fields because the stream is consumed
		// strictly in order.
		this.parameterEinzelueberweisungLastschrift = new ParameterEinzelueberweisungLastschrift1();
		this.parameterEinzelueberweisungLastschrift.parseGroup(in);
	}

}
