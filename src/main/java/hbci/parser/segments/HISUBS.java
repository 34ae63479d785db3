/*
 * Base for HISUBS versions 2 to 6. Its parseSegment reads two integers in order:
 * maximaleAnzahlAuftraege, then anzahlSignaturenMindestens.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HISUBS extends Segment {

	public final static String KENNUNG = "HISUBS";

	/**
	 * These bounds are returned by getMinVersion and getMaxVersion, and they span the subclasses
	 * HISUBS2 through HISUBS6.
	 */
	private static final int MIN_VERSION = 2;
	private static final int MAX_VERSION = 6;

	public int maximaleAnzahlAuftraege;
	public int anzahlSignaturenMindestens;

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		this.maximaleAnzahlAuftraege = inputData.readInt();
		this.anzahlSignaturenMindestens = inputData.readInt();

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
