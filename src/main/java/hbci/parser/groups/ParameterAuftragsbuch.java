/*
 * Abstract base for the order book parameter group with one Boolean flag, which stays null until a
 * subclass parses it. parseGroup and writeGroup only throw HbciParserException naming the class,
 * so each version overrides both.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class ParameterAuftragsbuch extends Group {

    /**
     * Is entering a maximum number of entries allowed?
     * */
    public Boolean eingabeAnzahlEintraegeErlaubt;

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {
        throw new HbciParserException(StringTable.get(15312) + getClass().getName());
    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is "
                + " not implemented for this group " + getClass().getName());
    }

}
