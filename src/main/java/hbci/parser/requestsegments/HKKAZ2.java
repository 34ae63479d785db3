/*
 * Version 2 writes the account, then up to five optional elements: currency, from date, to date,
 * entry limit and continuation point. HKKAZ3 and HKKAZ4 inherit this layout unchanged.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.O;

public class HKKAZ2 extends HKKAZ
{
	public static final int VERSION = 2;

	/**
	 * Optional.
	 */
	public String kontowaehrung;

	public HKKAZ2()
	{
		super();
		segmentKennung = O.a(6762);
		segmentVersion = VERSION;
		kontoverbindungAuftraggeber = new Kontoverbindung1();
	}

	/**
	 * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
	 */
	@Override
	public void writeSegment(final HbciDataOutputStream output)
		throws HbciParserException
	{
		writeHeader(output);
		output.addElementSeperator();
		// The header and one separator are already written when this check fails.
		if (null == kontoverbindungAuftraggeber)
		{
			throw new HbciParserException("kontoverbindungAuftraggeber is null!");
		}
		kontoverbindungAuftraggeber.writeGroup(output);

		// highest is the 1-based position of the last optional element with a value. Trailing
		// absent elements are left out, while gaps before it stay as empty elements. A limit of 0
		// or less counts as absent. Example: if only bisDatum is set, highest is 3, which writes
		// an empty currency, an empty from date, the to date, and then the segment end.
		int highest;
		if (aufsetzpunkt != null)
		{
			highest = 5;
		}
		else if (maximaleAnzahlEintraege > 0)
		{
			highest = 4;
		}
		else if (bisDatum != null)
		{
			highest = 3;
		}
		else if (vonDatum != null)
		{
			highest = 2;
		}
		else if (kontowaehrung != null)
		{
			highest = 1;
		}
		else
		{
			highest = 0;
		}

		int position = 0;

		if (highest > position)
		{
			++position;
			output.addElementSeperator();
			if (kontowaehrung != null)
			{
				// The currency and both dates bypass escaping, unlike aufsetzpunkt, which goes
				// through writeString.
				output.writeStringWithoutEscaping(kontowaehrung);
			}
		}

		if (highest > position)
		{
			++position;
			output.addElementSeperator();
			if (vonDatum != null)
			{
				output.writeStringWithoutEscaping(vonDatum.toHbciString());
			}
		}

		if (highest > position)
		{
			++position;
			output.addElementSeperator();
			if (bisDatum != null)
			{
				output.writeStringWithoutEscaping(bisDatum.toHbciString());
			}
		}

		if (highest > position)
		{
			++position;
			output.addElementSeperator();
			if (maximaleAnzahlEintraege > 0)
			{
				output.writeInt(maximaleAnzahlEintraege);
			}
		}

		if (highest > position)
		{
			++position;
			output.addElementSeperator();
			if (aufsetzpunkt != null)
			{
				output.writeString(aufsetzpunkt);
			}
		}

		output.addSegmentSeperator();
	}
}
