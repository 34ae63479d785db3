/*
 * Version 3 subclass: it has only the two base integers, and its identifier comes from a string
 * table entry.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAAS3 extends HIDAAS {

    public static final int VERSION = 3;

    public HIDAAS3() {
        super.segmentVersion = VERSION;
        super.segmentKennung = StringTable.get(18723);
    }
}
