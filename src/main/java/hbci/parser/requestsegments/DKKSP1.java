/*
 * Binds DKKSP to version 1, with the identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKKSP1 extends DKKSP {

    public DKKSP1() {
        this.segmentVersion = 1;
        this.segmentKennung = StringTable.get(4999);
    }
}
