/*
 * Version 3 of HITAB: reads tanEinsatzoption, then TanMediumListe3 groups one by one until the
 * segment ends, appending each to tanMediumListe.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.TanMediumListe3;

import java.util.Vector;

import app.strings.StringTable;

public class HITAB3 extends HITAB {
	public final static int VERSION = 3;

	public HITAB3() {
		this.segmentKennung = StringTable.get(19676);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		this.tanEinsatzoption = inputData.readString();

		while (!inputData.endOfSegment()) {
			TanMediumListe3 tanMediumListe3 = new TanMediumListe3();
			tanMediumListe3.parseGroup(inputData);
			// The list is created for the first group only, so a segment with no groups leaves it
			// null.
			if (this.tanMediumListe == null) {
				this.tanMediumListe = new Vector();
			}
			this.tanMediumListe.addElement(tanMediumListe3);
		}
	}
}
