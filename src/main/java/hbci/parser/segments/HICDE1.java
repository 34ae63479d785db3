/*
 * Version-1 HICDE that sets segmentKennung from StringTable and segmentVersion to the VERSION
 * constant 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICDE1 extends HICDE {

    public static final int VERSION = 1;

    public HICDE1() {
        this.segmentKennung = StringTable.get(17402);
        segmentVersion = VERSION;
    }

}
