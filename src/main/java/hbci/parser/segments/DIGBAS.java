/*
 * Segment that reads the maximum order count and the minimum signature count as ints, then
 * sicherheitsklasse as a string, in that order. Only version 1 is accepted, since min and max are
 * both 1. DIGBAS1 supplies the id and version and adds nothing else.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class DIGBAS extends Segment
{
	protected static final int MIN_VERSION = 1;
	protected static final int MAX_VERSION = 1;

	public final static String KENNUNG = "DIGBAS";

	public int maximaleAnzahlAuftraege;
	public int anzahlSignaturenMindestens;
	public String sicherheitsklasse;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		maximaleAnzahlAuftraege = in.readInt();
		anzahlSignaturenMindestens = in.readInt();
		sicherheitsklasse = in.readString();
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
