/*
 * Abstract base for HITUAS segment versions 2 to 4. parseSegment reads only the two leading
 * integers, maximaleAnzahlAuftraege and anzahlZulaessigerSignaturen. Subclasses call it first and
 * then fill parameterTerminierteUeberweisungAendern, which stays null until they do.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterTerminierteUeberweisungAendern;

/**
 * Parameter für Terminierte Überweisung Änderung, allgemeiner Aufbau full
 * parsing
 */
abstract public class HITUAS extends Segment {

	public static final String KENNUNG = "HITUAS";

	/**
	 * These bounds are returned by getMinVersion and getMaxVersion, and they match the HITUAS2 to
	 * HITUAS4 subclasses.
	 */
	public static final int MIN_VERSION = 2;
	public static final int MAX_VERSION = 4;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;

	public ParameterTerminierteUeberweisungAendern parameterTerminierteUeberweisungAendern;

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
