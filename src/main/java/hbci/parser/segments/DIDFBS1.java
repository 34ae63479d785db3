/*
 * Version 1 of DIDFBS reads and writes three elements in a fixed order: maximum order count,
 * number of allowed signatures and security class. None of them is checked for presence.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Record for the BPD-Segment "DIDFBS".
 * Version 1.
 */
public class DIDFBS1
	extends DIDFBS
{
	/** Segment-Version. */
	public static final int VERSION = 1;
	
	/**
	 * Erzeugt ein neues DIDFBS1-Objekt.
	 */
	public DIDFBS1()
	{
		// The identifier is looked up in the string table, and the version is fixed at 1.
		segmentKennung	= StringTable.get(14481);
		segmentVersion	= VERSION;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseSegment(HbciDataInputStream dis) throws HbciParserException
	{
		// The reads must follow wire order, since each one moves the stream on.
		maximaleAnzahlAuftraege = dis.readInteger();
		anzahlZulaessigerSignaturen = dis.readInteger();
		sicherheitsklasse = dis.readString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeSegment(HbciDataOutputStream dos) throws HbciParserException
	{
		writeHeader(dos);
		dos.addElementSeperator();
		dos.writeInteger(maximaleAnzahlAuftraege);
		dos.addElementSeperator();
		dos.writeInteger(anzahlZulaessigerSignaturen);
		dos.addElementSeperator();
		dos.writeString(sicherheitsklasse);
		dos.addSegmentSeperator();
	}
	
	/**
	 * Returns the position of the last element that is set.
	 */
	protected int getLastSetPropertyOrder()
	{
		// Always returns 4, whatever fields are set.
		return 4;
	}
	
}
