/*
 * Reads a conditions version string, a transfer date and a transfer time, in that fixed order.
 * There are no end-of-group checks, so all three elements must be present.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

public class VersionDerKonditionen1 extends Group {

	public String konditionenversion;
	public HbciDate datumDerUebermittlung;
	public HbciTime uhrzeitDerUebermittlung;
	
	public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
		konditionenversion = inStream.readString();
		datumDerUebermittlung = inStream.readDate();
		uhrzeitDerUebermittlung = inStream.readTime();
	}
}
