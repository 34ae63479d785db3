/*
 * Abstract base for the versions of the yield group, holding the list of Renditewerte entries that
 * the versions share. Both parseGroup and writeGroup throw HbciParserException naming the concrete
 * class, so a version is usable only once it overrides them.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Base class for the versions of the HBCI group Rendite.
 */
public abstract class Rendite extends Group {

    public Vector/*<Renditewerte>*/ renditewerte;

    @Override
    public void parseGroup(HbciDataInputStream in) throws HbciParserException {
        throw new HbciParserException(StringTable.get(3053) + this.getClass().getName());
    }

    @Override
    public void writeGroup(HbciDataOutputStream out) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is  not implemented for this group "+getClass().getName());
    }
}
