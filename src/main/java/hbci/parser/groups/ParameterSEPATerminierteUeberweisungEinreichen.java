/*
 * Reads the minimum and then the maximum lead time for a scheduled SEPA transfer as two integers,
 * with no group-end check before either read.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSEPATerminierteUeberweisungEinreichen extends Group {

   public int minimaleVorlaufzeit;

   public int maximaleVorlaufzeit;


	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
		this.minimaleVorlaufzeit = dis.readInt();
		this.maximaleVorlaufzeit = dis.readInt();
	}
}
