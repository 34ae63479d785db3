/*
 * Version 4 of HISYN: it reads the three base fields, then one more string,
 * sicherheitsreferenzNummerDigitaleSignatur.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HISYN4 extends HISYN {

	public final static int VERSION = 4;

	public String sicherheitsreferenzNummerDigitaleSignatur;

	public HISYN4() {
		this.segmentKennung = StringTable.get(8568);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
		// Read last, because this field follows the base fields in the stream.
		this.sicherheitsreferenzNummerDigitaleSignatur = inputData.readString();
	}
}
