/*
 * Version 5 writes an account of the second group type and a mandatory all-accounts flag. Up to
 * four optional elements follow: from date, to date, entry limit and continuation point. There is
 * no currency element.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.O;

public class HKKAZ5 extends HKKAZ
{
	public static final int VERSION = 5;

	public boolean alleKonten;

	public HKKAZ5()
	{
		super();
		segmentKennung = O.a(6728);
		segmentVersion = VERSION;
		kontoverbindungAuftraggeber = new Kontoverbindung2();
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

		if (null == kontoverbindungAuftraggeber)
		{
			throw new HbciParserException("kontoverbindungAuftraggeber is null!");
		}
		kontoverbindungAuftraggeber.writeGroup(output);

		output.addElementSeperator();
		// The flag is always written, so an unset flag goes out as false.
		output.writeBoolean(alleKonten);

		// As in version 2, highest marks the last optional element with a value, and trailing
		// absent elements are dropped; a limit of 0 counts as absent. Example: if only
		// maximaleAnzahlEintraege = 50 is set, highest is 3, which writes an empty from date, an
		// empty to date, then 50.
		int highest;
		if (aufsetzpunkt != null)
		{
			highest = 4;
		}
		else if (maximaleAnzahlEintraege > 0)
		{
			highest = 3;
		}
		else if (bisDatum != null)
		{
			highest = 2;
		}
		else if (vonDatum != null)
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
