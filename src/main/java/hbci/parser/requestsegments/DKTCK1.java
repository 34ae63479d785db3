/*
 * Binds DKTCK to version 1 with an identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKTCK1 extends DKTCK {

    public static final int VERSION = 1;

    public DKTCK1() {
        this.segmentKennung = StringTable.get(9933);
        this.segmentVersion = VERSION;
    }
}
