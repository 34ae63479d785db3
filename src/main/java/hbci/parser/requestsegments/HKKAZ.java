/*
 * Abstract base for versions 2 to 6 of a request with an ordering account, an optional date range,
 * an entry limit and a continuation point. The base neither parses nor writes. Each versioned
 * subclass overrides writeSegment with its own element layout and sets its own account group type.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.types.HbciDate;

import app.strings.O;

public abstract class HKKAZ extends Segment
{

	public static final String GV_KENNUNG = "KAZ";
	public static final String KENNUNG = "HKKAZ";

	public static final int MIN_VERSION = 2;

	public static final int MAX_VERSION = 6;

	public Kontoverbindung kontoverbindungAuftraggeber;

	/**
	 * Optional.
	 */
	public HbciDate vonDatum;

	/**
	 * Optional.
	 */
	public HbciDate bisDatum;

	/**
	 * Optional.
	 */
	public int maximaleAnzahlEintraege;

	/**
	 * Optional.
	 */
	public String aufsetzpunkt;

	@Override
	public void parseSegment(final HbciDataInputStream parser)
		throws HbciParserException
	{
		// Parsing always fails with an unchecked exception naming the segment ID and version.
		throw new RuntimeException(
			O.a(1673)
				+ segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(final HbciDataOutputStream output)
		throws HbciParserException
	{
		// Fails with a checked exception, so a subclass that does not override this method cannot
		// be written.
		throw new HbciParserException("Method writeSegment() not implemented");
	}

	/**
	 * @see hbci.parser.Segment#getMaxVersion()
	 */
	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}

	/**
	 * @see hbci.parser.Segment#getMinVersion()
	 */
	@Override
	public int getMinVersion()
	{
		return MIN_VERSION;
	}
}
