/*
 * Version 5 of HIDANS. It does not call the base parse but repeats its steps, reading
 * sicherheitsklasse between the two counts and the parameter group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDauerauftragAendern;

import app.strings.StringTable;

/**
 * Segment-Version 5 von {@link HIDANS}
 * 
 */
public class HIDANS5 extends HIDANS {
	public static final int VERSION = 5;
	
	public String sicherheitsklasse;
	
	/**
	 * Konstruktor.
	 *
	 */
	public HIDANS5() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(17812);
	}
	
	/**
	 * @see hbci.parser.segments.HIDANS#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		// Super is skipped because the base would read the group straight after the counts, so
		// changes to the base layout must be mirrored here.
		maximaleAnzahlAuftraege = is.readInt();
		anzahlZulaessigerSignaturen = is.readInt();
		sicherheitsklasse = is.readStringWithoutEscaping();
		parameterDauerauftragAendern = new ParameterDauerauftragAendern();
		parameterDauerauftragAendern.parseGroup(is);
	}
}
