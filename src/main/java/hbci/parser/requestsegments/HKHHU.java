/*
 * Writes a segment carrying the international account, SEPA descriptor, pain message and signature
 * data as four consecutive elements. All four are written unconditionally, so
 * kontoverbindungInternational must be set before writeSegment or it throws NullPointerException.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKHHU extends DKHHU
{
	public static final String KENNUNG = "DKHHU";
	public String dialogId;
	public byte[] signaturdaten;

	public HKHHU()
	{
		segmentVersion = 1;
		segmentKennung = O.a(8706);
	}

	@Override
	public void writeSegment(final HbciDataOutputStream stream)
		throws HbciParserException
	{
		writeHeader(stream);
		stream.addElementSeperator();
		this.kontoverbindungInternational.writeGroup(stream);
		stream.addElementSeperator();
		stream.writeString(sepaDescriptor);
		stream.addElementSeperator();
		stream.writeBinary(sepaPainMessage);
		stream.addElementSeperator();
		stream.writeBinary(signaturdaten);
		stream.addSegmentSeperator();
	}
}
