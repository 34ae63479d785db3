/*
 * Version 4 parser that reads the HIUPA base fields, then benutzername, and then erweiterung, both
 * as strings in that order.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class HIUPA4 extends HIUPA {

	public static final int VERSION = 4;

	public String benutzername;

	public String erweiterung;

	public HIUPA4() {
		this.segmentKennung = StringTable.get(8292);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		this.benutzername = in.readString();

		// Stays last; swapping the two string reads would swap their values.
		this.erweiterung = in.readString();
	}

}
