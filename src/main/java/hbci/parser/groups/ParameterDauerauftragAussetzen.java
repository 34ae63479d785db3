package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterDauerauftragAussetzen extends Group {

    /**
     * Maximum number of entries at a time (may be able to be restricted by the bank).
     * */
    public int anzahlTerminierterAussetzungen;

    /**
     * Minimum lead time in Business Days.
     * */
    public int minimaleVorlaufzeit;

    /**
     * Maximum lead time in Business Days.
     * */
    public int maximaleVorlaufzeit;

    /**
     * Bit array: Which entries can be specified during the suspension of an date order? bit 0 - Set
     * on; bit 1 - Next Set on;
     */
    public int aussetzungsEingabe;

    /**
     * Does the bank allow an interruption of an Dauerauftrag depending on a year?
     * */
    public boolean aussetzungJaehrlichWiederkehrendErlaubt;

    /**
     * Different amounts can be entered when suspending an date order?
     */
    public boolean abweichenderBetragErlaubt = true;

    /**
     * Reads four integers and one flag in a fixed order, followed by an optional final flag.
     */
    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> anzahlTerminierterAussetzungen
        anzahlTerminierterAussetzungen = stream.readInt();

        // =====> minimaleVorlaufzeit
        minimaleVorlaufzeit = stream.readInt();

        // =====> maximaleVorlaufzeit
        maximaleVorlaufzeit = stream.readInt();

        // =====> aussetzungsEingabe
        aussetzungsEingabe = stream.readInt();

        // =====> aussetzungJaehrlichWiederkehrendErlaubt
        aussetzungJaehrlichWiederkehrendErlaubt = stream.readBoolean();

        // The different-amount flag may be missing at the end of the group. It then keeps its
        // current value, which on a fresh instance is true.
        if (!stream.endOfGroup()) {
            // =====> abweichenderBetragErlaubt
            abweichenderBetragErlaubt = stream.readBoolean();
        }

    }

}
