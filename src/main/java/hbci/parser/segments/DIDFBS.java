/*
 * Abstract base for the DIDFBS parameter segment. It holds the identifier constants, a supported
 * version range of exactly 1, and three parameter fields that a versioned subclass fills. Its own
 * parseSegment and writeSegment only throw, so a concrete version has to override both before it
 * can read or write.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Record for the BPD-Segment "DIDFBS".
 * Version 1.
 */
public abstract class DIDFBS
	extends Segment
{
	/** Segment-Kennung */
	public static final String KENNUNG	= "DIDFBS";
	/** GV-Kennung */
	public static final String GV_KENNUNG	= "DFB";	
	/** Mindest-Versionsnummer */
	public static final int MIN_VERSION	= 1;
	/** Maximal-Versionsnummer */
	public static final int MAX_VERSION	= 1;
	
	/**
	 * Maximale Anzahl Auftraege
	 */
	public Integer maximaleAnzahlAuftraege;
	/**
	 * Anzahl zulässiger Signaturen
	 */
	public Integer anzahlZulaessigerSignaturen;
	/**
	 * Sicherheitsklasse
	 */
	public String sicherheitsklasse;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseSegment(HbciDataInputStream dis) throws HbciParserException
	{
		// Reaching this always throws, with the identifier and version appended to the message.
		throw new HbciParserException(StringTable.get(18747) + segmentKennung + segmentVersion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeSegment(HbciDataOutputStream dos) throws HbciParserException
	{
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMinVersion()
	{
		// Both limits are 1, so version 1 is the only version accepted.
		return MIN_VERSION;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}
}
