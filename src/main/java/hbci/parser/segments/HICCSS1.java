/*
 * Version-1 HICCSS that sets segmentKennung from StringTable and segmentVersion to 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICCSS1 extends HICCSS {

    public HICCSS1() {
        this.segmentKennung = StringTable.get(4014);
        segmentVersion = 1;
    }

}
