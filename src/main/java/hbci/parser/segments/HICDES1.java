/*
 * Version-1 HICDES that sets segmentKennung from StringTable and segmentVersion to the VERSION
 * constant 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICDES1 extends HICDES {

    public static final int VERSION = 1;

    public HICDES1() {
        this.segmentKennung = StringTable.get(1338);
        segmentVersion = VERSION;
    }

}
