/*
 * Reads one boolean stating whether an entry count may be given when querying transactions for a
 * building-savings contract.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterUmsaetzeBausparvertrag1 extends Group {

    public boolean eingabeAnzahlEintraegeErlaubt;
	
    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        this.eingabeAnzahlEintraegeErlaubt = dis.readBoolean();
    }
}
