/*
 * Version-1 HICDLS that sets segmentVersion to 1 and segmentKennung from StringTable.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICDLS1 extends HICDLS {

    public HICDLS1() {
        this.segmentVersion = 1;
        this.segmentKennung = StringTable.get(12805);
    }

}
