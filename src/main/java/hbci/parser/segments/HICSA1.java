/*
 * Version-1 HICSA that sets segmentKennung from StringTable and segmentVersion to 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICSA1 extends HICSA {

    public HICSA1() {
        this.segmentKennung = StringTable.get(9681);
        segmentVersion = 1;
    }

}
