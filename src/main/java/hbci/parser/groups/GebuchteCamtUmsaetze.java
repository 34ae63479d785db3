/*
 * Abstract base holding a Vector of booked entries for versioned subclasses. Its parse and write
 * methods only throw an HbciParserException naming the runtime class, so each version must
 * override both.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

import app.strings.StringTable;

public abstract class GebuchteCamtUmsaetze extends Group {

    /**
     * Starts empty so subclasses can append without a null check.
     */
    public Vector camtUmsaetzeGebucht = new Vector();

    public void parseGroup(HbciDataInputStream data) throws HbciParserException {
        throw new HbciParserException(StringTable.get(4593)  + this.getClass().getName());            
    }
    
    public void writeGroup(HbciDataOutputStream data) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is  not implemented for this group " + this.getClass().getName());
    }        

}
