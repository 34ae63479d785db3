/*
 * Version 2 of DIBKDS. The constructor sets the segment identifier and version. parseSegment reads
 * two integers and then a string, in that fixed order, into fields this class inherits.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIBKDS2 extends DIBKDS {
	
	public static final int VERSION = 2;
	public DIBKDS2(){
		segmentKennung = StringTable.get(15680);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		this.maximaleAnzahlAuftraege = dataInputStream.readInt();
		this.anzahlSignaturenMindestens = dataInputStream.readInt();
		this.sicherheitsklasse = dataInputStream.readString();
	}
}
