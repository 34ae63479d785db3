/*
 * Abstract base for HITABS versions 2 to 5. parseSegment reads maximaleAnzahlAuftraege,
 * anzahlZulaessigerSignaturen and sicherheitsklasse, all as integers. Each version subclass
 * delegates to it.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HITABS extends Segment {

	public final static String KENNUNG = "HITABS";

	public static final int MIN_VERSION = 2;
	public static final int MAX_VERSION = 5;

	// Folgende Daten werden hier gespeichert
	public static final String GV_KENNUNG = "TAB";

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;// nRequired
	/**
	 * An integer here, whereas the HISPAS and HITANS bases keep sicherheitsklasse as a string.
	 */
	public int sicherheitsklasse;

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		this.maximaleAnzahlAuftraege = inputData.readInt();
		this.anzahlZulaessigerSignaturen = inputData.readInt();
		this.sicherheitsklasse = inputData.readInt();
	}

	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}
}
