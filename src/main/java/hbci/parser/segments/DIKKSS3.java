/*
 * Version 3 segment that reads the order limit and the minimum signature count as ints, then
 * sicherheitsklasse as a string, in that order. It extends Segment directly and overrides neither
 * version bound.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public class DIKKSS3 extends Segment
{

	public final static String KENNUNG = "DIKKSS";
	public final static int VERSION = 3;

	public int maximaleAnzahlAuftraege;
	public int anzahlSignaturenMindestens;
	public String sicherheitsklasse;

	{
		segmentKennung = StringTable.get(13085);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		maximaleAnzahlAuftraege = in.readInt();
		anzahlSignaturenMindestens = in.readInt();
		sicherheitsklasse = in.readString();
	}

}
