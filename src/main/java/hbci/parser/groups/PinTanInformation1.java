/*
 * Reads one segment identifier string, followed by a boolean stating whether a TAN is required for
 * that segment.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class PinTanInformation1 extends Group {

	public String segmentKennung;

	public boolean tanErforderlich;

	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {

		this.segmentKennung = dis.readString();
		this.tanErforderlich = dis.readBoolean();
    }

}
