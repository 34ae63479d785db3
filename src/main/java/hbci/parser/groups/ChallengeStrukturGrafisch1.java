package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Diese Gruppe von Elementen enthaelt die Elemente fuer die Beschreibung des 
 * optischen Codes und der Anzeigeinformationen.
 */
public class ChallengeStrukturGrafisch1 extends Group
{

    public HbciByteArrayInputStream challengeGrafisch;
    
    public String challengeGrafikFormat;

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        // The binary challenge comes first, then its format string; both are mandatory.
        this.challengeGrafisch = parser.readBin();
        this.challengeGrafikFormat = parser.readString();
    }

}
