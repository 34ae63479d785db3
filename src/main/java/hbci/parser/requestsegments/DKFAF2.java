/*
 * Version 2 of the segment; it completes the base output with up to four trailing optional
 * elements and the segment separator.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKFAF2 extends DKFAF {
	
	public static final int VERSION = 2;
	
	public DKFAF2() {
		 segmentKennung = StringTable.get(16773);
		 segmentVersion = VERSION;
	 }

	
	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		super.writeSegment(stream);

		// last is the position of the last set trailing field: 4 for a non-empty aufsetzpunkt, 3
		// when maximaleAnzahlEintraege is not -1, 2 for kontenOhneBestandAnzeigen, 1 for isin, 0
		// for none. Only kontenOhneBestandAnzeigen set gives 2, so an empty isin element comes
		// before the boolean.
		int last = 0;
		
		if(aufsetzpunkt != null && aufsetzpunkt.length() != 0)
			last = 4;
		else if(maximaleAnzahlEintraege == -1)
			last = (kontenOhneBestandAnzeigen == null) ? (isin == null) ? 0 : 1 : 2;
		else
			last = 3;

		if(last >= 1) {
			stream.addElementSeperator();
			if(this.isin != null)
				stream.writeString(isin);
		}
		if(last >= 2) {
			stream.addElementSeperator();
			if(this.kontenOhneBestandAnzeigen != null)
				stream.writeBoolean(kontenOhneBestandAnzeigen);
		}
		if(last >= 3) {
			stream.addElementSeperator();
			// A negative count other than -1 still reaches position 3 but leaves the element
			// empty.
			if(this.maximaleAnzahlEintraege >= 0)
				stream.writeInt(maximaleAnzahlEintraege);
		}
		if(last >= 4) {
			stream.addElementSeperator();
			if(this.aufsetzpunkt != null)
				stream.writeString(aufsetzpunkt);
		}
		
		stream.addSegmentSeperator();
	}
}
