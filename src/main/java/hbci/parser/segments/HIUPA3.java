/*
 * Version 3 parser that reads the HIUPA base fields and then one benutzername string.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class HIUPA3 extends HIUPA {

	public static final int VERSION = 3;

	public String benutzername;

	public HIUPA3() {
		this.segmentKennung = StringTable.get(8307);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// Read after the base fields because the stream is consumed in order.
		this.benutzername = in.readString();
	}

}
