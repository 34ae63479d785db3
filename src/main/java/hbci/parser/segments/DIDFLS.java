/*
 * Abstract base for the DIDFLS segment versions, fixing the supported version range at 1 to 1 and
 * holding the three values a version parses. Parse and write both fail with an HbciParserException
 * here, so only a subclass that overrides them can handle the segment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class  DIDFLS
	extends Segment
{
	public static final String KENNUNG = "DIDFLS";
	public static final String GV_KENNUNG = "DFL";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;

	public Integer maximaleAnzahlAuftraege;
	public Integer anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;

	@Override
	public void parseSegment(HbciDataInputStream stream)
		throws HbciParserException
	{
		// The message is a string-table text followed by the concrete segment's identifier and
		// version.
		throw new HbciParserException(StringTable.get(17829) + segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream)
		throws HbciParserException
	{
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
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
