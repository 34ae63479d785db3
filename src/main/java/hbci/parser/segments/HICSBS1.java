/*
 * Version-1 HICSBS that sets segmentVersion to 1 and segmentKennung from StringTable.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICSBS1 extends HICSBS {

    public HICSBS1() {
        this.segmentVersion = 1;
        this.segmentKennung = StringTable.get(1495);
    }

}
