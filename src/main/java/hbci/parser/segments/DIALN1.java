/*
 * Version 1 of the DIALN segment: it only sets identifier and version and reuses the parent's
 * two-identifier parse.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIALN1 extends DIALN {

    public static final int VERSION = 1;

    public DIALN1() {
        this.segmentKennung = StringTable.get(12330);
        this.segmentVersion = VERSION;
    }
}
