/*
 * Parses standing-order change parameters: three ints, nine booleans marking what may be changed,
 * two required schedule strings, then two optional ones. Every read is positional, so the order in
 * parseGroup must match the element order in the stream; adding or removing a read shifts all
 * later fields.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterSEPADauerauftragsaenderung extends Group
{
    public int anzahlTerminierterAenderungen;
    public int minimaleVorlaufzeit;
    public int maximaleVorlaufzeit;
    public boolean kontoverbindungEmpfaengerAenderbar;
    public boolean angabenEmpfaengerAenderbar;
    public boolean betragAenderbar;
    public boolean verwendungszweckAenderbar;
    public boolean erstesAusfuehrungsdatumAenderbar;
    public boolean zeiteinheitAenderbar;
    public boolean turnusAenderbar;
    public boolean ausfuehrungstagAenderbar;
    public boolean letztesAusfuehrungsDatumAenderbar;
    public String turnusInMonaten;
    public String ausfuehrungstageProMonat;
    public String turnusInWochen;
    public String ausfuehrungstageProWoche;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        // The three ints come first and are read as primitives, so they cannot hold null.
        this.anzahlTerminierterAenderungen = stream.readInt();
        this.minimaleVorlaufzeit = stream.readInt();
        this.maximaleVorlaufzeit = stream.readInt();
        
        // The nine booleans follow in this fixed order; because parsing is positional, swapping
        // two reads would silently swap their values.
        this.kontoverbindungEmpfaengerAenderbar = stream.readBoolean();
        this.angabenEmpfaengerAenderbar = stream.readBoolean();
        this.betragAenderbar = stream.readBoolean();
        this.verwendungszweckAenderbar = stream.readBoolean();
        this.erstesAusfuehrungsdatumAenderbar = stream.readBoolean();
        this.zeiteinheitAenderbar = stream.readBoolean();
        this.turnusAenderbar = stream.readBoolean();
        this.ausfuehrungstagAenderbar = stream.readBoolean();
        this.letztesAusfuehrungsDatumAenderbar = stream.readBoolean();
        
        this.turnusInMonaten = stream.readString();
        this.ausfuehrungstageProMonat = stream.readString();
        
        // The weekly strings are read only while the group continues, so they stay null when the
        // group ends after the monthly strings. The second check also leaves
        // ausfuehrungstageProWoche null when only turnusInWochen is present.
        if (!stream.endOfGroup()) {
            this.turnusInWochen = stream.readString();
        }
        
        if (!stream.endOfGroup()) {
            this.ausfuehrungstageProWoche = stream.readString();
        }
    }
}
