/*
 * Version 1 reads the two Integer counts and the sicherheitsklasse string, in that order, and
 * writes them back in the same order.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIDPFS1 extends DIDPFS {

	public final static int VERSION = 1;

	{
		segmentKennung = StringTable.get(6835);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.maximaleAnzahlAuftraege = in.readInteger();
		this.anzahlSignaturenMin = in.readInteger();
		this.sicherheitsklasse = in.readString();
	}

	@Override
	public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
		// The header comes first, an element separator precedes each value, and the segment
		// separator closes the segment; this order must match the order parseSegment reads in.
		writeHeader(out);

		out.addElementSeperator();

		out.writeInteger(this.maximaleAnzahlAuftraege);

		out.addElementSeperator();

		out.writeInteger(this.anzahlSignaturenMin);

		out.addElementSeperator();

		out.writeString(this.sicherheitsklasse);

		out.addSegmentSeperator();
	}

	protected int getLastSetPropertyOrder() {
		return 4;
	}
}
