/*
 * Adds serialisation to the inherited three-field parse, writing the fields in the order they are
 * read with separators between them; only the third skips escaping.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class Fondskontokennung3 extends Fondskontokennung {

    public void writeGroup(HbciDataOutputStream data) throws HbciParserException {
        data.writeString(this.kontoDepotnummer);
        data.addGroupElementSeperator();
        
        data.writeString(this.unterkontomerkmal);
        data.addGroupElementSeperator();
        
        data.writeStringWithoutEscaping(this.fondsproduktnummer);
    }
}
