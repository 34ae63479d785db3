/*
 * Parses four elements in fixed order: the minimum and maximum lead times as ints, then two
 * booleans. The version subclass inherits this reading unchanged.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSEPADauerauftragLoeschen extends Group
{
    public int minimaleVorlaufzeit;
    public int maximaleVorlaufzeit;
    public boolean loeschungTerminierbar;
    public boolean sendenDerAuftragsdatenErforderlich;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.minimaleVorlaufzeit = stream.readInt();
        this.maximaleVorlaufzeit = stream.readInt();
        this.loeschungTerminierbar = stream.readBoolean();
        this.sendenDerAuftragsdatenErforderlich = stream.readBoolean();
    }
}
