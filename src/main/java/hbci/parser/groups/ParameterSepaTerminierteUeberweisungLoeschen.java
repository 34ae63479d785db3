/*
 * Reads a single boolean stating whether order data is required when deleting a scheduled SEPA
 * transfer.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSepaTerminierteUeberweisungLoeschen extends Group {
	
	public boolean auftragsdatenErforderlich;

	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
		this.auftragsdatenErforderlich = dis.readBoolean();
	}
}
