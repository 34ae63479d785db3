/*
 * Segment that reads three ints and reports its business transaction code through IDKGv; only
 * version 1 is accepted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;

import app.strings.StringTable;

public class DIHHUS extends Segment implements IDKGv
{

	private final static int MIN_VERSION = 1;
	private final static int MAX_VERSION = 1;

	public final static String KENNUNG = "DIHHUS";

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public int sicherheitsklasse;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		maximaleAnzahlAuftraege = in.readInt();
		anzahlZulaessigerSignaturen = in.readInt();
		// Unlike DIGBAS, sicherheitsklasse is parsed as an int here.
		sicherheitsklasse = in.readInt();
	}

	@Override
	public String getDKGv()
	{
		// The code is looked up in the string table on every call rather than stored in a
		// constant.
		return StringTable.get(3258);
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
