/*
 * Version 1 reads the order id as a string and the two codes as ints, and writes them back in that
 * same order.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIIPC1 extends DIIPC
{
	public final static int VERSION = 1;

	{
		segmentKennung = StringTable.get(8465);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.auftragsIdentifikation = in.readString();
		this.sepaCancellationCode = in.readInt();
		this.sepaAuftragStatus = in.readInt();
	}

	@Override
	public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
		// Output is the header, then an element separator before each of the three values, then
		// the segment separator that closes the segment.
		writeHeader(out);

		out.addElementSeperator();

		out.writeString(this.auftragsIdentifikation);
		out.addElementSeperator();

		out.writeInt(this.sepaCancellationCode);
		out.addElementSeperator();

		out.writeInt(this.sepaAuftragStatus);
		out.addSegmentSeperator();
	}
}
