/*
 * Version-1 HICDBS that sets segmentKennung from StringTable and segmentVersion to 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICDBS1 extends HICDBS {

    public HICDBS1() {
        this.segmentKennung = StringTable.get(17485);
        segmentVersion = 1;
    }

}
