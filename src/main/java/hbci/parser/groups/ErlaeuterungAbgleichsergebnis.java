/*
 * Parses a group made of one string element into a single public field; this class defines no
 * write method.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ErlaeuterungAbgleichsergebnis extends Group {

    public String erlaeuterungAbgleichsergebnis;

    public void parseGroup(HbciDataInputStream data)
            throws HbciParserException {

        this.erlaeuterungAbgleichsergebnis = data.readString();
    }
}
