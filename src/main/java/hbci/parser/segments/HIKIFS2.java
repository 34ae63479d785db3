/*
 * Version 2 of HIKIFS, which extends HIKIFS1 and reads one string after the two inherited
 * integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKIFS2 extends HIKIFS1 {
    public static final int VERSION = 2;
    public String sicherheitsklasse;

    /**
     * Java runs the HIKIFS1 constructor first, which sets version 1, and these assignments then
     * replace it.
     */
    public HIKIFS2() {
        segmentKennung = StringTable.getString(8399);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        super.parseSegment(hbciDataInputStream);
        sicherheitsklasse = hbciDataInputStream.readString();
    }
}
