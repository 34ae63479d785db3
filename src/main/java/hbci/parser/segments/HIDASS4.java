/*
 * Version 4 of HIDASS, whose parse repeats the base steps rather than calling super, so that it
 * can read sicherheitsklasse between the counts and the parameter group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDauerauftragAussetzen;

import app.strings.StringTable;

/**
 * Segment-Version 4 von {@link HIDASS}
 * 
 */
public class HIDASS4 extends HIDASS {

	public static final int VERSION = 4;
	public String sicherheitsklasse;
	
	/**
	 * Konstruktor.
	 *
	 */
	public HIDASS4() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(10393);
	}
	
	/**
	 * @see hbci.parser.segments.HIDASS#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		// The base parse is bypassed because it reads the group directly after the counts; any
		// layout change in HIDASS must be repeated here.
		maximaleAnzahlAuftraege = is.readInt();
		anzahlZulaessigerSignaturen = is.readInt();
		sicherheitsklasse = is.readStringWithoutEscaping();
		parameterDauerauftragAussetzen = new ParameterDauerauftragAussetzen();
		parameterDauerauftragAussetzen.parseGroup(is);
	}
}
