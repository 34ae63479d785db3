/*
 * Reads SepaKontoverbindung1 groups one after another until the stream reports the end of the
 * segment. Each group is appended to the inherited sepaKontoverbindung vector.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.SepaKontoverbindung1;

import java.util.Vector;

import app.strings.StringTable;

public class HISPA1 extends HISPA {
	public static final int VERSION = 1;

	public HISPA1() {
		this.segmentKennung = StringTable.get(11453);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		while (!inputData.endOfSegment()) {
			SepaKontoverbindung1 sepaKontoverbindung = new SepaKontoverbindung1();
			sepaKontoverbindung.parseGroup(inputData);
			// The vector is created for the first group only, so a segment with no groups leaves
			// the field null rather than empty.
			if (this.sepaKontoverbindung == null) {
				this.sepaKontoverbindung = new Vector<>();
			}
			this.sepaKontoverbindung.addElement(sepaKontoverbindung);
		}
	}
}
