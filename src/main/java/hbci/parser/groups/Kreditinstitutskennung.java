/*
 * Abstract base for bank identification groups holding a country code and a bank code. Its
 * parseGroup and writeGroup only throw HbciParserException naming the concrete class, so each
 * version must override both before it can be read or written.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class Kreditinstitutskennung extends Group {

    /**
     * Country code (for details see description of DE <countrycoded>).
     * */
    public String laenderkennzeichen;

    /**
     * Bank code, BLZ.
     * */
    public String kreditinstitutscode;

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {
        throw new HbciParserException(StringTable.get(15267) + getClass().getName());
    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is "
                + " not implemented for this group " + getClass().getName());
    }

}
