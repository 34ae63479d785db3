/*
 * Version-1 HICSE that sets segmentKennung from StringTable and segmentVersion to 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICSE1 extends HICSE {

    public HICSE1() {
        this.segmentKennung = StringTable.get(10251);
        segmentVersion = 1;
    }

}
