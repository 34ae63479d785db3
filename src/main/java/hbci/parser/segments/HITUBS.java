/*
 * Abstract base for HITUBS versions 1 to 3. parseSegment reads only maximaleAnzahlAuftraege and
 * anzahlZulaessigerSignaturen as integers. parameterBestandterminierterUeberweisungen stays null
 * until a subclass creates it and reads it after these two integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterBestandterminierterUeberweisungen;

/**
 * HBCI Segment Parameter für Terminierte Überweisungen bestandterminiert
 */
abstract public class HITUBS extends Segment {

	public static final String KENNUNG = "HITUBS";

	/**
	 * These bounds are returned by getMinVersion and getMaxVersion and cover the HITUBS1 to
	 * HITUBS3 subclasses.
	 */
	protected static final int MIN_VERSION = 1;
	protected static final int MAX_VERSION = 3;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;

	public ParameterBestandterminierterUeberweisungen parameterBestandterminierterUeberweisungen;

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
