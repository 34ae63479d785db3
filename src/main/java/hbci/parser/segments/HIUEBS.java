/*
 * Abstract base for HIUEBS segments. parseSegment reads the two leading integers, and subclasses
 * then create parameterEinzelueberweisungLastschrift and read it from the same stream.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

/**
 * HBCI Segment Parameter für Einzelüberweisungen
 */
abstract public class HIUEBS extends Segment {

	public static final String KENNUNG = "HIUEBS";

	public int maximaleAnzahlAuftraege;
	public int anzahlSignaturenMindestens;

	public ParameterEinzelueberweisungLastschrift1 parameterEinzelueberweisungLastschrift;

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		this.maximaleAnzahlAuftraege = hbciDataInputStream.readInt();
		this.anzahlSignaturenMindestens = hbciDataInputStream.readInt();
	}

	@Override
	public int getMaxVersion() {

		// The accepted versions run from 2 to 5. Here they are written as literals in the two
		// getters instead of as constants.
		return 5;
	}

	@Override
	public int getMinVersion() {

		return 2;
	}
}
