/*
 * Binds DKHHU to version 1 with an identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKHHU1 extends DKHHU {

    public DKHHU1() {
        this.segmentVersion = 1;
        this.segmentKennung = StringTable.get(3649);
    }
}
