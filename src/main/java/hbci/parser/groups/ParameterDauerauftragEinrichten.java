package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

/**
 * Parameters for setting up a standing order.
 */
public class ParameterDauerauftragEinrichten extends Group {

    /**
     * Index array of the permitted text keys (Integer values).
     * */
    public Vector textschluessel = new Vector();

    /**
     * Maximum number of 'Verwendungszweck'-lines (must be able to be restricted by the bank).
     * */
    public int maximaleAnzahlVwzZeilen;

    /**
     * Minimum lead time in Business Days.
     * */
    public int minimaleVorlaufzeit;

    /**
     * Maximum lead time in Business Days.
     * */
    public int maximaleVorlaufzeit;

    /**
     * List of time units of the rota in months separated by colon (e.g. 1:3:6). If none should
     * exist, no entry can be recorded in this field.
     * */
    public String turnusInMonaten;

    /**
     * List of predefined Ausführungstage per month (if available) separated by '+'
     * Dauerauftrag (for example. 5 + 10 + 15). If CR ,..F' is transferred to ,Time Unit', this
     * indicates the day of the week.
     * */
    public String ausfuehrungstageProMonat;

    /**
     * List of time units of the rota in weeks separated by colon (e.g. 1:3:6). If none should
     * exist, no entry can be recorded in this field.
     * */
    public String turnusInWochen;

    /**
     * List of predefined Ausführungstage per week (if available) separated by '+' Dauerauftrag
     * (for example. 2 + 4 + 6) - if "Turnus in weeks" exists and "Ausführungstage per month" is
     * not entered.
     * */
    public String ausfuehrungstageProWoche;

    /**
     * Order: line limit, minimum lead time, maximum lead time, then four list strings kept
     * unescaped, such as "1:3:6" for the month intervals. Unlike ParameterDauerauftragAendern, no
     * change count or change flags come first.
     */
    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> maximaleAnzahlVwzZeilen
        maximaleAnzahlVwzZeilen = stream.readInt();

        // =====> minimaleVorlaufzeit
        minimaleVorlaufzeit = stream.readInt();

        // =====> maximaleVorlaufzeit
        maximaleVorlaufzeit = stream.readInt();

        // =====> turnusInMonaten
        turnusInMonaten = stream.readStringWithoutEscaping();

        // =====> ausfuehrungstageProMonat
        ausfuehrungstageProMonat = stream.readStringWithoutEscaping();

        // =====> turnusInWochen
        turnusInWochen = stream.readStringWithoutEscaping();

        // =====> ausfuehrungstageProWoche
        ausfuehrungstageProWoche = stream.readStringWithoutEscaping();

        // The remaining elements are text keys stored as Integers. If there are none, the vector
        // stays empty; parsing again appends to it.
        while (!stream.endOfGroup()) {
            // =====> textschluessel
            textschluessel.addElement(new Integer(stream.readInt()));
        }

    }

}
