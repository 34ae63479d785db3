/*
 * Parses a segment of two integers and declares versions 1 to 2. Subclasses set the identifier and
 * the version, and version 2 appends a string.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HIAZKS extends Segment {

    public final static String KENNUNG="HIAZKS";

	protected final static int MIN_VERSION=1;
	protected final static int MAX_VERSION=2;


	public int maximaleAnzahlAuftraege;

	public int anzahlSignaturenMindestens;

	
	/**
	 * Subclasses call this first, so the two integers are consumed before any extra fields are
	 * read.
	 */
	public void parseSegment(HbciDataInputStream str) throws HbciParserException
	{
		this.maximaleAnzahlAuftraege=str.readInt();
		this.anzahlSignaturenMindestens=str.readInt();
	}

	public int getMinVersion()
	{
		return MIN_VERSION;
	}

	public int getMaxVersion()
	{
		return MAX_VERSION;
	}
}
