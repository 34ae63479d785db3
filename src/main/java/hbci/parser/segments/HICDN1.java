/*
 * Version-1 HICDN that sets segmentKennung from StringTable and segmentVersion to the VERSION
 * constant 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICDN1 extends HICDN {

    public static final int VERSION = 1;

    public HICDN1() {
        this.segmentKennung = StringTable.get(18650);
        segmentVersion = VERSION;
    }

}
