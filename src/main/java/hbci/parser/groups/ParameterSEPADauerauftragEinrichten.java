/*
 * Abstract holder for standing-order setup limits and schedule strings. parseGroup is redeclared
 * abstract, so every version must supply its own reading order for these fields.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public abstract class ParameterSEPADauerauftragEinrichten extends Group
{
    public int maxAnzahlVerwendungszweckzeilen;
    public int minimaleVorlaufzeit;
    public int maximaleVorlaufzeit;
    public String turnusInMonaten;
    public String ausfuehrungstageProMonat;
    public String turnusInWochen;
    public String ausfuehrungstageProWoche;
    
    @Override
    public abstract void parseGroup(HbciDataInputStream stream) throws HbciParserException;
}
