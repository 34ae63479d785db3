/*
 * Parses one boolean element into zeitraumMoeglich; no writeGroup is declared here, so writing
 * uses whatever Group provides.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterBestandterminierterUeberweisungen extends Group {

    /**
     * Can a time period be specified?
     */
    public boolean zeitraumMoeglich;

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {
        // =====> zeitraumMoeglich
        zeitraumMoeglich = stream.readBoolean();
    }

}
