/*
 * Version 2 of HIDAES and also the parent of versions 3 and 4, which reuse its parse unchanged.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDauerauftragEinrichten;

import app.strings.StringTable;

/**
 * Segment-Version 2 von {@link HIDAES}
 * 
 */
public class HIDAES2 extends HIDAES {

	public static final int VERSION = 2;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDAES2() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(16821);
	}
	
	/**
	 * @see hbci.parser.segments.HIDAES#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		// The base class reads the two counts first. A new group object is then built on every
		// call, so parsing again replaces the earlier group rather than refilling it.
		super.parseSegment(is);
		parameterDauerauftragEinrichten = new ParameterDauerauftragEinrichten();
		parameterDauerauftragEinrichten.parseGroup(is);
	}
}
