/*
 * Version 1 reads and writes the single entry-count flag as a Boolean object, using the matching
 * object read and write calls so that parsing and writing stay symmetric.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class ParameterUmsatzdatenAbfragen1 extends ParameterUmsatzdatenAbfragen {

    public static final int VERSION = 1;


    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        this.eingabeAnzahlEintraegeErlaubt = dis.readBooleanObject();
    }

    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {
        dos.writeBooleanObject(this.eingabeAnzahlEintraegeErlaubt);
    }

    /**
     * Returns 1, the number of elements this version handles.
     */
    protected int getLastSetPropertyOrder() {
        return 1;
    }
}
