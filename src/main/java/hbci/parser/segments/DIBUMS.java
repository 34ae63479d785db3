/*
 * Base parser for DIBUMS versions 1 to 3; it reads maximaleAnzahlAuftraege and
 * anzahlZulaessigerSignaturen as two leading integers. The versions form a chain, each extending
 * the one before. Each appends its own elements after calling super.parseSegment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class DIBUMS extends Segment {
	public static final String KENNUNG = "DIBUMS";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 3;
	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		this.maximaleAnzahlAuftraege = dataInputStream.readInt();
		this.anzahlZulaessigerSignaturen = dataInputStream.readInt();
	}
	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}
	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}
}
