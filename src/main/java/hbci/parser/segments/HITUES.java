/*
 * Abstract base for HITUES versions 2 to 4. parseSegment reads only maximaleAnzahlAuftraege and
 * anzahlZulaessigerSignaturen. Subclasses call it first and then create
 * parameterTerminierteUeberweisungEinreichen, which stays null until they do.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterTerminierteUeberweisungEinreichen;

abstract public class HITUES extends Segment {

	public static final String KENNUNG = "HITUES";

	/**
	 * These bounds are returned by getMinVersion and getMaxVersion and cover the HITUES2 to
	 * HITUES4 subclasses.
	 */
	protected static final int MIN_VERSION = 2;
	protected static final int MAX_VERSION = 4;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;

	public ParameterTerminierteUeberweisungEinreichen parameterTerminierteUeberweisungEinreichen;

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
