/*
 * Abstract base holding the fields shared by versioned subclasses. Its parse and write methods
 * only throw an HbciParserException naming the runtime class, so a concrete version such as
 * Fondsangaben1 must override both.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class Fondsangaben extends Group {

    public Fondskontokennung fondskontokennung;

    public String isin;

    public String fondswaehrung;

    public String gattungsbezeichnung;

    public void parseGroup(HbciDataInputStream data) throws HbciParserException {
        throw new HbciParserException(StringTable.get(18943)  + this.getClass().getName());
    }

    public void writeGroup(HbciDataOutputStream data) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is  not implemented for this group " + this.getClass().getName());
    }        

}
