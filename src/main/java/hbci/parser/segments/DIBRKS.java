/*
 * Abstract base for DIBRKS version 1. In fixed order it parses maximaleAnzahlAuftraege and
 * anzahlZulaessigerSignaturen as integers, followed by the sicherheitsklasse string. Subclasses
 * set only the identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class DIBRKS extends Segment {
	public static final String KENNUNG = "DIBRKS";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}
	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		this.maximaleAnzahlAuftraege = dataInputStream.readInt();
		this.anzahlZulaessigerSignaturen = dataInputStream.readInt();
		this.sicherheitsklasse = dataInputStream.readString();
	}
}
