/*
 * Version 6 parser that reads the two HIWPDS integers, then a sicherheitsklasse string, then one
 * ParameterDepotaufstellung2 group, in that stream order.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterDepotaufstellung2;

public class HIWPDS6 extends HIWPDS {

	public static final int VERSION = 6;

	public String sicherheitsklasse;

	public ParameterDepotaufstellung2 parameterDepotaufstellung;

	public HIWPDS6() {
		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(5738);
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		// Sits between the inherited integers and the group, so it must be read at exactly this
		// point.
		this.sicherheitsklasse = in.readString();

		this.parameterDepotaufstellung = new ParameterDepotaufstellung2();
		this.parameterDepotaufstellung.parseGroup(in);
	}

}
