/*
 * Binds DKGBS to version 1 and takes the identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKGBS1 extends DKGBS {

    public static final int VERSION = 1;

    public DKGBS1() {
        this.segmentKennung = StringTable.get(14091);
        this.segmentVersion = VERSION;
    }
}
