/*
 * Abstract base for a group holding a raw Vector of performance values. Parsing and writing throw
 * an HbciParserException naming the runtime class until a version subclass overrides them.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

import app.strings.StringTable;

public abstract class Performance extends Group {

    public Vector performancewerte;


    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        throw new HbciParserException(StringTable.get(13639) + this.getClass().getName() );
    }

    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is " +
            " not implemented for this group " + this.getClass().getName());
    }
}
