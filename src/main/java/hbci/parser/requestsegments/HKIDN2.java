/*
 * Builds a version 2 segment holding a bank identifier group, customer ID, customer system ID and
 * system status, written in that order after the header. Only writing is supported; parseSegment
 * always throws.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kreditinstitutskennung1;

import app.strings.O;

public class HKIDN2 extends Segment
{
	public static final String KENNUNG = "HKIDN";
	public static final int MIN_VERSION = 2;
	public static final int MAX_VERSION = 2;
	public static final int VERSION = 2;
	public Kreditinstitutskennung1 kreditinstitutsKennung;
	public String kundenId;
	public String kundenSystemId;
	public int kundenSystemStatus;

	public HKIDN2()
	{
		segmentKennung = O.a(16766);
		segmentVersion = VERSION;
		// The group is pre-created so callers can fill its fields directly instead of assigning a
		// group first.
		kreditinstitutsKennung = new Kreditinstitutskennung1();
	}

	@Override
	public void writeSegment(final HbciDataOutputStream stream)
		throws HbciParserException
	{
		writeHeader(stream);
		stream.addElementSeperator();
		// This check runs after the header and one separator are already on the stream, so a
		// failure leaves a partly written segment in the output.
		if (null == kreditinstitutsKennung)
		{
			throw new HbciParserException("kreditinstitutsKennung is null!");
		}
		kreditinstitutsKennung.writeGroup(stream);
		stream.addElementSeperator();
		stream.writeString(kundenId);
		stream.addElementSeperator();
		stream.writeString(kundenSystemId);
		stream.addElementSeperator();
		// The status is always written, so an unset status goes out as 0.
		stream.writeInt(kundenSystemStatus);
		stream.addSegmentSeperator();
	}

	@Override
	public void parseSegment(final HbciDataInputStream parser)
		throws HbciParserException
	{
		throw new RuntimeException("Method parseSegment() not implemented for Segment "
			+ segmentKennung + segmentVersion);
	}

	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}

	@Override
	public int getMinVersion()
	{
		return MIN_VERSION;
	}
}
