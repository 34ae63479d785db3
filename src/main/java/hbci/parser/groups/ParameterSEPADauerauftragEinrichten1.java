/*
 * Version 1 reads three ints and two monthly schedule strings, then reads the two weekly strings
 * only while the group continues.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSEPADauerauftragEinrichten1 extends ParameterSEPADauerauftragEinrichten
{
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.maxAnzahlVerwendungszweckzeilen = stream.readInt();
        this.minimaleVorlaufzeit = stream.readInt();
        this.maximaleVorlaufzeit = stream.readInt();
        this.turnusInMonaten = stream.readString();
        this.ausfuehrungstageProMonat = stream.readString();
        // The weekly fields are optional trailers: each is read only if the group has not yet
        // ended, so both stay null when the group ends after the monthly strings.
        if (!stream.endOfGroup()) {
            this.turnusInWochen = stream.readString();
        }
        if (!stream.endOfGroup()) {
            this.ausfuehrungstageProWoche = stream.readString();
        }
    }
}
