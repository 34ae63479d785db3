/*
 * Abstract base for the HIWPDS versions that reads two leading integers and limits accepted
 * versions to 2 through 6. Subclasses run this parse first and then read their parameter group,
 * with a sicherheitsklasse string before it in version 6.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIWPDS extends Segment {

	public static final String KENNUNG = "HIWPDS";

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.maximaleAnzahlAuftraege = in.readInt();

		this.anzahlZulaessigerSignaturen = in.readInt();
	}

	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}

	/**
	 * Static constants, so declaring them after the methods that return them does not affect the
	 * values those methods return.
	 */
	private static final int MIN_VERSION = 2;
	private static final int MAX_VERSION = 6;

}
