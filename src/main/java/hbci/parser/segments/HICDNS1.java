/*
 * Version-1 HICDNS that sets segmentVersion to the VERSION constant 1 and segmentKennung from
 * StringTable.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICDNS1 extends HICDNS {

    public static final int VERSION = 1;

    public HICDNS1() {
        this.segmentVersion = VERSION;
        this.segmentKennung = StringTable.get(2166);
    }

}
