/*
 * Version 1 of HIKIFS. Its parseSegment only delegates, so it reads the same two integers as the
 * base.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKIFS1 extends HIKIFS {
    public static final int VERSION = 1;

    /**
     * HIKIFS2 runs this constructor first and then overwrites both fields.
     */
    public HIKIFS1() {
        segmentKennung = StringTable.getString(8383);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        super.parseSegment(hbciDataInputStream);
    }
}
