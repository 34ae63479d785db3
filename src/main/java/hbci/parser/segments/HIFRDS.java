/*
 * Base for the HIFRDS parameter segments, versions 1 to 4. It reads the two leading integers that
 * every version shares, and each subclass calls it first before reading its own trailing fields.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HIFRDS extends Segment
{
	public static final String KENNUNG = "HIFRDS";
	
	/**
	 * Bounds of the version range reported by getMinVersion and getMaxVersion.
	 */
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 4;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		maximaleAnzahlAuftraege = inputStream.readInt();
		anzahlZulaessigerSignaturen = inputStream.readInt();
	}

	public int getMinVersion() {
		return MIN_VERSION;
	}

	public int getMaxVersion() {
		return MAX_VERSION;
	}
}
