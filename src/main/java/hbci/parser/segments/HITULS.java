/*
 * Abstract base for HITULS versions 1 to 3, which carry no parameter group. parseSegment reads
 * only maximaleAnzahlAuftraege and then anzahlZulaessigerSignaturen as integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

abstract public class HITULS extends Segment {

	public static final String KENNUNG = "HITULS";

	/**
	 * These bounds are returned by getMinVersion and getMaxVersion and cover the HITULS1 to
	 * HITULS3 subclasses.
	 */
	protected static final int MIN_VERSION = 1;
	protected static final int MAX_VERSION = 3;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		this.maximaleAnzahlAuftraege = hbciDataInputStream.readInt();
		this.anzahlZulaessigerSignaturen = hbciDataInputStream.readInt();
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
