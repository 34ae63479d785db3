/*
 * Version 1 reads the percentage before the period, the reverse of the field declaration order,
 * and writes both back in that same order.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class Performancewerte1 extends Performancewerte {

    public static final int VERSION = 1;

 
    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        this.performanceProzent = dis.readFloat();
        this.performanceZeitraum = dis.readString();
    }

    
    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {
        // The percentage is written through its toHBCI text form, so it must be set before
        // writeGroup is called.
        dos.writeString(this.performanceProzent.toHBCI());
        dos.addGroupElementSeperator();
        dos.writeString(this.performanceZeitraum);
    }

    /**
     * Returns 2, one for each element handled.
     */
    protected int getLastSetPropertyOrder() {
        return 2;
    }
}
