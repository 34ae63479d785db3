/*
 * Concrete version 1 of DIDFLS: parseSegment reads the three values in a fixed order with no
 * omission or end checks, and writeSegment writes the header and the same three values, each after
 * a separator, then closes the segment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class  DIDFLS1
	extends DIDFLS
{
	public static final int VERSION = 1;

	public DIDFLS1()
	{
		super();
		segmentKennung = StringTable.get(7509);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream)
		throws HbciParserException
	{
		maximaleAnzahlAuftraege = stream.readInteger();
		anzahlZulaessigerSignaturen = stream.readInteger();
		sicherheitsklasse = stream.readString();
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream)
		throws HbciParserException
	{
		writeHeader(stream);
		stream.addElementSeperator();
		stream.writeInteger(maximaleAnzahlAuftraege);
		stream.addElementSeperator();
		stream.writeInteger(anzahlZulaessigerSignaturen);
		stream.addElementSeperator();
		stream.writeString(sicherheitsklasse);
		stream.addSegmentSeperator();
	}

	/**
	 * Constant, because every element is always written.
	 */
	protected int getLastSetPropertyOrder()
	{
		return 4;
	}
}
