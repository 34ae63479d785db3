/*
 * Binds DKIPC to version 1 with an identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKIPC1 extends DKIPC {

    public static final int VERSION = 1;

    public DKIPC1() {
        this.segmentKennung = StringTable.get(7275);
        this.segmentVersion = VERSION;
    }
}
