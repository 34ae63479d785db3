/*
 * Version 5 of HIDAES, which extends the base directly; between the two counts and the parameter
 * group it reads one unescaped string into sicherheitsklasse.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDauerauftragEinrichten;

import app.strings.StringTable;

/**
 * Segment-Version 5 von {@link HIDAES}
 * 
 */
public class HIDAES5 extends HIDAES {

	public static final int VERSION = 5;
	public String sicherheitsklasse;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDAES5() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(16815);
	}
	
	/**
	 * @see hbci.parser.segments.HIDAES#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		super.parseSegment(is);
		// This string must be read before the group; if the two steps were swapped, the group
		// parser would consume this string's data.
		sicherheitsklasse = is.readStringWithoutEscaping();
		parameterDauerauftragEinrichten = new ParameterDauerauftragEinrichten();
		parameterDauerauftragEinrichten.parseGroup(is);
	}
}
