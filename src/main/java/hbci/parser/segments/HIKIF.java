/*
 * Shared base for the HIKIF version classes, which accepts versions 1 to 6 and holds the fields
 * that every version reads. It provides two helpers that the subclasses call in a fixed order.
 * First comes their own account group, then parse3to8, then their version-specific rate fields and
 * reference account, then parse2ndCommonBlock, and last their own trailing data. The base
 * parseSegment reads nothing, so each version overrides it.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Adresse2;
import hbci.parser.types.HbciDate;

public class HIKIF extends Segment
{
	public static final String KENNUNG = "HIKIF";

	private static final int MIN_VERSION = 1;
	private static final int MAX_VERSION = 6;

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

	public int kontoart;
	public String nameKontoinhaber1;
	public String nameKontoinhaber2;
	public String kontoproduktbezeichnung;
	public String kontowaehrung;
	public HbciDate eroeffnungsdatum;

	public Adresse2 briefanschrift;

	public int versandartKontoauszug;
	public int turnusKontoauszug;
	public String weitereInformationen;

	/**
	 * Reads kontoart and the first name unconditionally, then reads each later field only while
	 * the segment continues. If the segment ends early, the remaining fields keep their defaults
	 * of null.
	 */
	protected void parse3to8(HbciDataInputStream stream) throws HbciParserException
	{
		kontoart = stream.readInt();

		nameKontoinhaber1 = stream.readString();

		// fertig?
		if (stream.endOfSegment()) return;

		nameKontoinhaber2 = stream.readString();

		// fertig?
		if (stream.endOfSegment()) return;

		kontoproduktbezeichnung = stream.readString();

		// fertig?
		if (stream.endOfSegment()) return;

		kontowaehrung = stream.readString();

		// fertig?
		if (stream.endOfSegment()) return;

		eroeffnungsdatum = stream.readDate();
	}

	/**
	 * Returns at once if the segment has already ended. A short segment therefore leaves
	 * briefanschrift null and both ints at 0.
	 */
	protected void parse2ndCommonBlock(HbciDataInputStream stream) throws HbciParserException
	{
		// fertig?
		if (stream.endOfSegment()) return;

		// When the address group is omitted, briefanschrift stays null rather than holding an
		// empty Adresse2.
		if (!stream.nextGroupOmitted())
		{
			briefanschrift = new Adresse2();
			briefanschrift.parseGroup(stream);
		}

		// fertig?
		if (stream.endOfSegment()) return;

		versandartKontoauszug = stream.readInt();

		// fertig?
		if (stream.endOfSegment()) return;

		turnusKontoauszug = stream.readInt();

		// fertig?
		if (stream.endOfSegment()) return;

		weitereInformationen = stream.readString();
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException
	{
		// hier macht jede Version ein wenig was anderes ... :(
	}
}
