/*
 * Abstract base for versions 1 to 5 of a free-text customer message segment. create picks the
 * subclass for a version, fills it from a Kundennachricht via applyData, and sets its segment
 * number. Each subclass's writeSegment first calls this writeSegment, which writes the header and
 * the first element separator, and then adds its own elements.
 */
package hbci.parser.requestsegments;

import com.jaldavik.hbci.model.Kundennachricht;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.O;

public abstract class HKKDM extends Segment
{
	public static final String KENNUNG = "HKKDM";

	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 5;

	public String freitextmeldung;
	/**
	 * Optional.
	 */
	public String betreff;

	public HKKDM()
	{
		super();
		segmentKennung = O.a(2313);
	}

	@Override
	public void parseSegment(final HbciDataInputStream parser)
		throws HbciParserException
	{
		throw new RuntimeException("Method parseSegment() not implemented for Segment "
			+ segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(final HbciDataOutputStream output)
		throws HbciParserException
	{
		writeHeader(output);

		output.addElementSeperator();
	}

	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}

	public static HKKDM create(final int version, final int num,
		final Kundennachricht message)
	{
		HKKDM hkkdm;
		switch (version)
		{
		case 1:
			hkkdm = new HKKDM1();
			break;

		case 2:
			hkkdm = new HKKDM2();
			break;

		case 3:
			hkkdm = new HKKDM3();
			break;

		case 4:
			hkkdm = new HKKDM4();
			break;

		case 5:
			hkkdm = new HKKDM5();
			break;

		default:
			// Versions outside 1 to 5 are rejected before any data is applied.
			throw new IllegalArgumentException("Unsupported " + KENNUNG + " version: " + version);
		}

		hkkdm.applyData(message);
		// The segment number is one past the given value; for example, num 3 gives segment number
		// 4.
		hkkdm.segmentNummer = num + 1;

		return hkkdm;
	}

	public abstract void applyData(Kundennachricht message);
}
