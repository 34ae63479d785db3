/*
 * Base parser shared by the DIBKUS versions; it reports versions 1 to 3. It reads
 * maximaleAnzahlAuftraege and anzahlZulaessigerSignaturen as the two leading integers. Subclasses
 * call super.parseSegment first and then read their own trailing elements.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class DIBKUS extends Segment {
	public static final String KENNUNG = "DIBKUS";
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
