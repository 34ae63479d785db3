/*
 * Parses the single boolean element of this parameter group into eingabeAnzahlEintraegeErlaubt,
 * which is false until parsed.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterEmpfaengerkontenbestandAnfordern1 extends Group {

    /**
     * Is entering a maximum number of entries allowed?
     */
    public boolean eingabeAnzahlEintraegeErlaubt = false;

    @Override
    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {
        eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
    }

}
