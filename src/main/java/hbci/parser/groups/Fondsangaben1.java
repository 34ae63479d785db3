/*
 * Version 1 reads the four inherited fields in order and writes them back in the same order, with
 * a group element separator between each pair.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class Fondsangaben1 extends Fondsangaben {

    public static final int VERSION = 1;
    
    public void parseGroup(HbciDataInputStream data) throws HbciParserException {
        // Fondskontokennung3 is created because it supplies the writeGroup override used below.
        this.fondskontokennung = new Fondskontokennung3();
        this.fondskontokennung.parseGroup(data);
        this.isin                   = data.readString();
        this.fondswaehrung          = data.readString();
        this.gattungsbezeichnung    = data.readString();
    }

    public void writeGroup(HbciDataOutputStream data) throws HbciParserException {
        // fondskontokennung is dereferenced without a null check, so parseGroup or an assignment
        // must come first.
        this.fondskontokennung.writeGroup(data);
        data.addGroupElementSeperator();

        data.writeString(this.isin);
        data.addGroupElementSeperator();

        data.writeString(this.fondswaehrung);
        data.addGroupElementSeperator();

        data.writeString(this.gattungsbezeichnung);     
    }

    protected int getLastSetPropertyOrder() {
        return 4;
    }    
}
