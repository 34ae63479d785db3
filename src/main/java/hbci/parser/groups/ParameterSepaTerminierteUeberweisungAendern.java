/*
 * Reads the minimum and then the maximum lead time for changing a scheduled SEPA transfer, as two
 * integers in fixed order with no group-end check.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSepaTerminierteUeberweisungAendern extends Group {

   public int minimaleVorlaufzeit;

   public int maximaleVorlaufzeit;


	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
		this.minimaleVorlaufzeit = dis.readInt();
		this.maximaleVorlaufzeit = dis.readInt();
	}
}
