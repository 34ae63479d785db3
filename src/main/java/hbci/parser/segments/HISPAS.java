/*
 * Abstract base for the HISPAS versions. parseSegment reads the leading fields in stream order:
 * two integers, then a string. Each subclass calls it first and then fills
 * parameterSEPAKontoverbindungAnfordern with its own group type. Versions 1 to 2 are accepted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPAKontoverbindungAnfordern;

public abstract class HISPAS extends Segment {

	public final static String KENNUNG = "HISPAS";

	// Folgende Daten werden hier gespeichert

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	/**
	 * Left null by this class; only subclasses assign it, after the base fields have been read.
	 */
	public ParameterSEPAKontoverbindungAnfordern parameterSEPAKontoverbindungAnfordern;

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		this.maximaleAnzahlAuftraege = inputData.readInt();
		this.anzahlZulaessigerSignaturen = inputData.readInt();
		// The class is read with readStringWithoutEscaping, whereas HITANS reads its
		// sicherheitsklasse with plain readString.
		this.sicherheitsklasse = inputData.readStringWithoutEscaping();
	}

	@Override
	public int getMinVersion() {
		return 1;
	}

	@Override
	public int getMaxVersion() {
		return 2;
	}
}
