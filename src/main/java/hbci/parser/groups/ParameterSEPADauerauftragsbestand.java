/*
 * Parses a single boolean into anzahlEintraegeErlaubt; the versioned subclass reuses this parsing
 * unchanged.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSEPADauerauftragsbestand extends Group
{
    public boolean anzahlEintraegeErlaubt;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.anzahlEintraegeErlaubt = stream.readBoolean();
    }
}
