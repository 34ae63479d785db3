/*
 * Version 3 subclass: it has only the two base integers, and its identifier comes from a string
 * table entry.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDABS3 extends HIDABS {

    public static final int VERSION = 3;

    public HIDABS3() {
        super.segmentVersion = VERSION;
        super.segmentKennung = StringTable.get(12979);
    }
}
