/*
 * Version 2 parser that reads the two HIWPDS integers and then one ParameterDepotaufstellung1
 * group. HIWPDS3 inherits this parse unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDepotaufstellung1;

public class HIWPDS2 extends HIWPDS {

	public static final int VERSION = 2;

	public ParameterDepotaufstellung1 parameterDepotaufstellung;

	public HIWPDS2() {
		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(5790);
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// A new group replaces any earlier one on each parse, and it must follow the inherited
		// integers in the stream.
		this.parameterDepotaufstellung = new ParameterDepotaufstellung1();
		this.parameterDepotaufstellung.parseGroup(in);
	}

}
