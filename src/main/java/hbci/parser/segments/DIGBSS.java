/*
 * Segment that reads two int limits, the sicherheitsklasse string and then a required
 * ParameterFreischaltungGeoBlocking group, in that order. Only version 1 is accepted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterFreischaltungGeoBlocking;

public class DIGBSS extends Segment
{
	protected static final int MIN_VERSION = 1;
	protected static final int MAX_VERSION = 1;

	public final static String KENNUNG = "DIGBSS";

	public int maximaleAnzahlAuftraege;
	public int anzahlSignaturenMindestens;
	public String sicherheitsklasse;
	public ParameterFreischaltungGeoBlocking parameterFreischaltungGeoBlocking;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		maximaleAnzahlAuftraege = in.readInt();
		anzahlSignaturenMindestens = in.readInt();
		sicherheitsklasse = in.readString();
		// The group is always created and parsed with no omission check, so the stream must
		// contain it right after the string.
		parameterFreischaltungGeoBlocking = new ParameterFreischaltungGeoBlocking();
		parameterFreischaltungGeoBlocking.parseGroup(in);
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
