/*
 * Version 1 subclass that fills the identifier from the string table and sets version 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICUBS1 extends HICUBS {
    public HICUBS1() {
        super.segmentKennung = StringTable.get(3237);
        super.segmentVersion = 1;
    }
}
