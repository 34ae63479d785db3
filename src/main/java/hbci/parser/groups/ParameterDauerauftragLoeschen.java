package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterDauerauftragLoeschen extends Group {

    /**
     * Minimum lead time for the deletion of an date order in Business Days.
     * */
    public int minimaleVorlaufzeit;

    /**
     * Maximum lead time for the deletion of an date order in Business Days.
     * */
    public int maximaleVorlaufzeit;

    /**
     * Can the deletion of a date order be scheduled for a later day?
     * */
    public boolean loeschungTerminierbar;

    /**
     * Three mandatory elements in a fixed order: minimum lead time, maximum lead time, then
     * whether the deletion can be scheduled.
     */
    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> minimaleVorlaufzeit
        minimaleVorlaufzeit = stream.readInt();

        // =====> maximaleVorlaufzeit
        maximaleVorlaufzeit = stream.readInt();

        // =====> loeschungTerminierbar
        loeschungTerminierbar = stream.readBoolean();

    }

}
