package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

/**
 * Parameters for changing a standing order. All elements are read in a fixed order.
 */
public class ParameterDauerauftragAendern extends Group {

    /**
     * Index array of the permitted text keys (Integer values).
     * */
    public Vector textschluessel = new Vector();

    /**
     * Maximum number of entries at a time (may be able to be restricted by the bank).
     * */
    public int anzahlTerminierterAenderungen;

    /**
     * Minimum lead time in Business Days.
     * */
    public int minimaleVorlaufzeit;

    /**
     * Maximum lead time in Business Days.
     * */
    public int maximaleVorlaufzeit;

    /**
     * Can the beneficiary account of an date order be changed?
     * */
    public boolean kontoverbindungEmpfaengerAenderbar;

    /**
     * Can the name of the beneficiary party/the beneficiary parties of an date order be changed?
     * */
    public boolean empfaengernameAenderbar;

    /**
     * Can the amount of an date order be changed?
     * */
    public boolean betragAenderbar;

    /**
     * Can the @-"Textschluessel" of an date order be changed?
     * */
    public boolean textschluesselUndErgaenzungAenderbar;

    /**
     * Can the 'Verwendungszweck' of an date order be changed?
     * */
    public boolean vwzAenderbar;

    /**
     * Is the change of the first delivery date of a Dauerauftrag permitted?
     * */
    public boolean erstesAusfuehrungsdatumAenderbar;

    /**
     * Can the time unit be changed?
     * */
    public boolean zeiteinheitAenderbar;

    /**
     * Can the rota of an date order be changed?
     * */
    public boolean turnusAenderbar;

    /**
     * Can the execution day of an date order be changed?
     * */
    public boolean ausfuehrungstagAenderbar;

    /**
     * Can be the last execution date of an date order changed?
     * */
    public boolean letztesAusfuehrungsdatumAenderbar;

    /**
     * Maximum number of 'Verwendungszweck'-lines (must be able to be restricted by the bank).
     * */
    public int maximaleAnzahlVwzZeilen;

    /**
     * List of time units of the rota in months separated by colon (e.g. 1:3:6). If none should
     * exist, no entry can be recorded in this field.
     * */
    public String turnusInMonaten;

    /**
     * List of Ausfuehrungstage per month (if available) separated by '+' separated Dauerauftrag
     * (e.g. 5+10+15). If CR ,..F' is specified in "Zeiteinheit", the values are day names.
     * */
    public String ausfuehrungstageProMonat;

    /**
     * List of time units of the rota in weeks separated by colon (e.g. 1:3:6). If none should
     * exist, no entry can be recorded in this field.
     * */
    public String turnusInWochen;

    /**
     * List of Ausfuehrungstage per week separated by '+' order (e.g. 2+4+6), if exists ("ZEI +
     * Turnus in weeks" not empty). If "Ausführungstage per month" / "Ausführungstage per week"
     * exists, permits only the specified days can during the execution day of an date order to be
     * changed.
     * */
    public String ausfuehrungstageProWoche;

    /**
     * Order: the scheduled-change count, minimum and maximum lead time, ten change flags, the line
     * limit, four list strings, then zero or more text keys. The four lists are read without
     * escaping and kept as raw text, such as "1:3:6" for the month intervals.
     */
    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> anzahlTerminierterAenderungen
        anzahlTerminierterAenderungen = stream.readInt();

        // =====> minimaleVorlaufzeit
        minimaleVorlaufzeit = stream.readInt();

        // =====> maximaleVorlaufzeit
        maximaleVorlaufzeit = stream.readInt();

        // =====> kontoverbindungEmpfaengerAenderbar
        kontoverbindungEmpfaengerAenderbar = stream.readBoolean();

        // =====> empfaengernameAenderbar
        empfaengernameAenderbar = stream.readBoolean();

        // =====> betragAenderbar
        betragAenderbar = stream.readBoolean();

        // =====> textschluesselUndErgaenzungAenderbar
        textschluesselUndErgaenzungAenderbar = stream.readBoolean();

        // =====> vwzAenderbar
        vwzAenderbar = stream.readBoolean();

        // =====> erstesAusfuehrungsdatumAenderbar
        erstesAusfuehrungsdatumAenderbar = stream.readBoolean();

        // =====> zeiteinheitAenderbar
        zeiteinheitAenderbar = stream.readBoolean();

        // =====> turnusAenderbar
        turnusAenderbar = stream.readBoolean();

        // =====> ausfuehrungstagAenderbar
        ausfuehrungstagAenderbar = stream.readBoolean();

        // =====> letztesAusfuehrungsdatumAenderbar
        letztesAusfuehrungsdatumAenderbar = stream.readBoolean();

        // =====> maximaleAnzahlVwzZeilen
        maximaleAnzahlVwzZeilen = stream.readInt();

        // =====> turnusInMonaten
        turnusInMonaten = stream.readStringWithoutEscaping();

        // =====> ausfuehrungstageProMonat
        ausfuehrungstageProMonat = stream.readStringWithoutEscaping();

        // =====> turnusInWochen
        turnusInWochen = stream.readStringWithoutEscaping();

        // =====> ausfuehrungstageProWoche
        ausfuehrungstageProWoche = stream.readStringWithoutEscaping();

        // Every element after the four lists is a text key stored as an Integer. Parsing again
        // appends to the existing vector instead of replacing it.
        while (!stream.endOfGroup()) {
            // =====> textschluessel
            textschluessel.addElement(new Integer(stream.readInt()));
        }

    }

}
