/*
 * Version 4 of HIDALS, whose parse repeats the base steps instead of calling super, so that it can
 * read sicherheitsklasse between the counts and the parameter group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDauerauftragLoeschen;

import app.strings.StringTable;

/**
 * Segment-Version 4 von {@link HIDALS}
 * 
 */
public class HIDALS4 extends HIDALS {

	public static final int VERSION = 4;
	public String sicherheitsklasse;
	
	/**
	 * Konstruktor.
	 *
	 */
	public HIDALS4() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(8510);
	}
	
	/**
	 * @see hbci.parser.segments.HIDALS#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		// The base parse is not called because it would read the group immediately after the
		// counts; any change to the base layout has to be copied here by hand.
		maximaleAnzahlAuftraege = is.readInt();
		anzahlZulaessigerSignaturen = is.readInt();
		sicherheitsklasse = is.readStringWithoutEscaping();
		parameterDauerauftragLoeschen = new ParameterDauerauftragLoeschen();
		parameterDauerauftragLoeschen.parseGroup(is);
	}
}
