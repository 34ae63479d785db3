/*
 * Serialises a version 4 request segment whose seven optional data elements follow the header in a
 * fixed order, with trailing absent elements dropped. writeSegment first finds the highest
 * position that holds a value. It then emits one element separator per position up to that point,
 * leaving slots without a value empty. Parsing is not supported.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kreditinstitutskennung1;

import app.strings.O;

public class HKFRD4 extends HKFRD
{
	public static final int VERSION = 4;
	/**
	 * Optional.
	 */
	public Kreditinstitutskennung1 kreditinstitutskennung;
	/**
	 * Optional.
	 */
	public Boolean alleInstitute;
	/**
	 * Optional.
	 */
	public String kontoDepotnummer;
	/**
	 * optional.
	 */
	public int maximaleAnzahlEintraege = -1;
	/**
	 * Optional.
	 */
	public String aufsetzpunkt;
	/**
	 * Optional.
	 */
	public int institutskennzeichen = -1;

	public HKFRD4()
	{
		super();
		segmentKennung = O.a(14715);
		segmentVersion = VERSION;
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
		// Tracks whether a year is the first one written, so group element separators go only
		// between years.
		boolean first = true;
		writeHeader(output);
		// The checks run from the last element backwards, so highest is the 1-based position of
		// the last element with a value. -1 marks the int fields as absent, so 0 counts as a
		// value. Example: if only alleInstitute is set, highest is 3, which writes an empty first
		// element, an empty second element, then the boolean, and nothing after it.
		int highest = 0;
		if (aufsetzpunkt != null)
		{
			highest = 7;
		}
		else if (jahrDerGueltigkeit != null)
		{
			highest = 6;
		}
		else if (maximaleAnzahlEintraege > -1)
		{
			highest = 5;
		}
		else if (kontoDepotnummer != null)
		{
			highest = 4;
		}
		else if (alleInstitute != null)
		{
			highest = 3;
		}
		else if (institutskennzeichen > -1)
		{
			highest = 2;
		}
		else if (kreditinstitutskennung != null)
		{
			highest = 1;
		}
		else
			highest = 0;
		// position counts the elements already emitted. Each block writes its separator even when
		// its own value is absent, which keeps later elements in their slots.
		int position = 0;
		if (highest > position)
		{
			output.addElementSeperator();
			if (kreditinstitutskennung != null)
			{
				kreditinstitutskennung.writeGroup(output);
			}
			++position;
		}
		if (highest > position)
		{
			output.addElementSeperator();
			if (institutskennzeichen > -1)
			{
				output.writeInt(institutskennzeichen);
			}
			++position;
		}
		if (highest > position)
		{
			output.addElementSeperator();
			if (alleInstitute != null)
			{
				output.writeBoolean(alleInstitute);
			}
			++position;
		}
		if (highest > position)
		{
			output.addElementSeperator();
			if (kontoDepotnummer != null)
			{
				output.writeString(kontoDepotnummer);
			}
			++position;
		}
		if (highest > position)
		{
			output.addElementSeperator();
			++position;
			if (maximaleAnzahlEintraege > -1)
			{
				output.writeInt(maximaleAnzahlEintraege);
			}
		}
		if (highest > position)
		{
			output.addElementSeperator();
			++position;
			// A non-null but empty list still yields highest 6 when nothing later is set, which
			// leaves this element empty.
			if (jahrDerGueltigkeit != null && jahrDerGueltigkeit.size() > 0)
			{
				for (int i = 0, length = jahrDerGueltigkeit.size(); i < length; ++i)
				{
					if (first)
						first = false;
					else
						output.addGroupElementSeperator();
					// Each entry is cast to Integer, so any other object stored in the list throws
					// ClassCastException.
					output.writeInt((Integer) jahrDerGueltigkeit.elementAt(i));
				}
			}
		}
		if (highest > position)
		{
			output.addElementSeperator();
			++position;
			if (aufsetzpunkt != null)
			{
				output.writeString(aufsetzpunkt);
			}
		}
		output.addSegmentSeperator();
	}
}
