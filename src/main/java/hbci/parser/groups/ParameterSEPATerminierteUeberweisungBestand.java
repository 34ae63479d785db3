/*
 * Reads two mandatory boolean flags in wire order: first whether an entry count may be given, then
 * whether a period is possible.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSEPATerminierteUeberweisungBestand extends Group {

	public boolean eingabeAnzahlEintraegeErlaubt;

   public boolean zeitraumMoeglich;


	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
		this.eingabeAnzahlEintraegeErlaubt = dis.readBoolean();
		this.zeitraumMoeglich = dis.readBoolean();
	}
}
