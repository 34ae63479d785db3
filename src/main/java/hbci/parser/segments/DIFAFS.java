/*
 * Abstract base for the segment tagged FAF; it reads two int limits, sicherheitsklasse and two
 * boolean flags. Only version 2 is accepted, because min and max are both 2.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class DIFAFS extends Segment
{
	public static final int MAX_VERSION = 2;
	public static final int MIN_VERSION = 2;

	public static final String KENNUNG = "DIFAFS";
	public static final String GV_KENNUNG = "FAF";

	public int maximaleAnzahlAuftraege;
	public int anzahlSignaturenMindestens;
	public String sicherheitsklasse;
	public boolean eingabeAnzahlEintraegeErlaubt;
	public boolean kontenOhneBestandErlaubt;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		maximaleAnzahlAuftraege = in.readInt();
		anzahlSignaturenMindestens = in.readInt();
		sicherheitsklasse = in.readStringWithoutEscaping();
		eingabeAnzahlEintraegeErlaubt = in.readBoolean();
		// The second flag is read only when segmentVersion is at least 2; otherwise it keeps its
		// default of false.
		if (segmentVersion >= 2) kontenOhneBestandErlaubt = in.readBoolean();
	}

	@Override
	public int getMinVersion()
	{
		return MIN_VERSION;
	}

	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}
}
