/*
 * Base type for the HIEKAS versions shown. It reads two counts, a security class string and a
 * ParameterKontoauszug2 group in stream order, and accepts versions 1 to 5.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterKontoauszug2;

public class HIEKAS extends Segment {

	//Konstanten
	public final static String KENNUNG = "HIEKAS";
	private static final int MAX_VERSION = 5;
	private static final int MIN_VERSION = 1;

	//Felder
	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	public ParameterKontoauszug2 parameterKontoauszug;

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// The elements are consumed strictly in order, so reordering these reads would assign
		// values to the wrong fields.
		maximaleAnzahlAuftraege = stream.readInt();
		anzahlZulaessigerSignaturen = stream.readInt();
		sicherheitsklasse = stream.readString();
		// Each parse creates a new group, which replaces any parameters left from an earlier
		// parse.
		parameterKontoauszug = new ParameterKontoauszug2();
		parameterKontoauszug.parseGroup(stream);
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
