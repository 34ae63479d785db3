/*
 * Abstract base for the versions of a yield value, holding a percentage as a BDecimal and a period
 * string. Like Rendite, its parseGroup and writeGroup throw HbciParserException with the class
 * name, so only subclasses that override them can read or write this group.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Base class for the versions of the HBCI group Renditewerte.
 */
public abstract class Renditewerte extends Group {

    public BDecimal renditeProzent;
    public String renditeZeitraum;

    @Override
    public void parseGroup(HbciDataInputStream in) throws HbciParserException {
        throw new HbciParserException(StringTable.get(12052) + this.getClass().getName());
    }

    @Override
    public void writeGroup(HbciDataOutputStream out) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is  not implemented for this group "+getClass().getName());
    }

}
