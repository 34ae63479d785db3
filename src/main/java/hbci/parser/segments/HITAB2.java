/*
 * Version 2 of HITAB: reads tanEinsatzoption, then TanMediumListe2 groups one by one until the
 * segment ends, appending each to tanMediumListe.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.TanMediumListe2;

import java.util.Vector;

import app.strings.StringTable;

public class HITAB2 extends HITAB {
	public final static int VERSION = 2;

	public HITAB2() {
		this.segmentKennung = StringTable.get(19698);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		this.tanEinsatzoption = inputData.readString();

		while (!inputData.endOfSegment()) {
			TanMediumListe2 tanMediumListe2 = new TanMediumListe2();
			tanMediumListe2.parseGroup(inputData);
			// The list is created for the first group only, so a segment with no groups leaves it
			// null.
			if (this.tanMediumListe == null) {
				this.tanMediumListe = new Vector();
			}
			this.tanMediumListe.addElement(tanMediumListe2);
		}
	}
}
