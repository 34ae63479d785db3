/*
 * Version 4 parser that reads the two HIWPDS integers and then one ParameterDepotaufstellung2
 * group. HIWPDS5 inherits this parse unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDepotaufstellung2;

public class HIWPDS4 extends HIWPDS {

	public static final int VERSION = 4;

	public ParameterDepotaufstellung2 parameterDepotaufstellung;

	public HIWPDS4() {
		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(5726);
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// Differs from version 2 only in using the second parameter group type.
		this.parameterDepotaufstellung = new ParameterDepotaufstellung2();
		this.parameterDepotaufstellung.parseGroup(in);
	}

}
