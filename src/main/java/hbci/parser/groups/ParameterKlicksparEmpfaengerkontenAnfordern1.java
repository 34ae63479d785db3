/*
 * Parses a one-element parameter group, reading a single boolean into
 * eingabeAnzahlEintraegeErlaubt; no writing is defined here.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKlicksparEmpfaengerkontenAnfordern1 extends Group
{
    public boolean eingabeAnzahlEintraegeErlaubt;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
    }
}
