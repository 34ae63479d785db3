/*
 * Version 6 has the same element layout as version 5 but uses the third account group type.
 * writeSegment writes the account and the all-accounts flag unconditionally, then trims trailing
 * absent optional elements.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.O;

public class HKKAZ6 extends HKKAZ
{
	public static final int VERSION = 6;

	public boolean alleKonten;

	public HKKAZ6()
	{
		super();
		segmentKennung = O.a(6744);
		segmentVersion = VERSION;
		kontoverbindungAuftraggeber = new Kontoverbindung3();
	}

	@Override
	public void writeSegment(final HbciDataOutputStream output)
		throws HbciParserException
	{
		writeHeader(output);
		output.addElementSeperator();
		// The header and one separator are already on the stream when this throws.
		if (null == kontoverbindungAuftraggeber)
		{
			throw new HbciParserException("kontoverbindungAuftraggeber is null!");
		}
		kontoverbindungAuftraggeber.writeGroup(output);
		output.addElementSeperator();
		output.writeBoolean(alleKonten);

		// Example: if aufsetzpunkt is set, highest is 4, so all four optional slots are emitted.
		// Slots without values are left empty, and the continuation point comes last.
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
