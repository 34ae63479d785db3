/*
 * Version 4 of HIFGBS, the highest the base accepts: it adds a security class read after the
 * inherited counts.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIFGBS4 extends HIFGBS {

	public final static int VERSION = 4;

	public String sicherheitsklasse;// 3
	
	public HIFGBS4() {
		super();
        segmentKennung = StringTable.get(5648);
        segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// The base reads elements 1 and 2 first, so the security class must be read afterwards as
		// element 3.
		super.parseSegment(stream);
		this.sicherheitsklasse = stream.readString();// 3
		return;
	}
}
