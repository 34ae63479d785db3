/*
 * Version 3 HITULS segment. After the two base integers, it reads one more string into
 * sicherheitsklasse.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HITULS3 extends HITULS {

	public static final int VERSION = 3;

	public String sicherheitsklasse;

	public HITULS3() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(13289);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);

		// This is read last because it follows the two integers in the stream.
		this.sicherheitsklasse = hbciDataInputStream.readString();
	}
}
