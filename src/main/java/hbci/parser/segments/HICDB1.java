/*
 * Version-1 HICDB that sets segmentKennung from StringTable and segmentVersion to 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICDB1 extends HICDB {

    public HICDB1() {
        this.segmentKennung = StringTable.get(2002);
        segmentVersion = 1;
    }

}
