/*
 * Version 1 of HIFRD: it reads a year and an amount, then an optional remaining amount.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;

import app.strings.StringTable;

public class HIFRD1 extends HIFRD {
	
	public final static int VERSION = 1;
	
	public int jahrDerGueltigkeit;// 1
	public Betrag1 freistellungsbetrag;// 2
	public Betrag1 restfreistellungsbetrag;// *3
	
	public HIFRD1() {

		segmentKennung = StringTable.get(13553);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// The year and the amount are read without a presence check, so both are expected in every
		// segment.
		this.jahrDerGueltigkeit = stream.readInt();// 1
		this.freistellungsbetrag = new Betrag1();// 2
		this.freistellungsbetrag.parseGroup(stream);// 2
		// The remaining amount is the last element, so it is parsed only while the segment has not
		// ended; otherwise restfreistellungsbetrag stays null.
		if (!stream.endOfSegment()) {
			this.restfreistellungsbetrag = new Betrag1();// *3
			this.restfreistellungsbetrag.parseGroup(stream);// *3
		}
		return;
	}
}
