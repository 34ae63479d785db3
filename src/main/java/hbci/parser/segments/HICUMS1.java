/*
 * Version 1 subclass that fills the identifier from the string table and sets version 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICUMS1 extends HICUMS {
    public HICUMS1() {
        super.segmentKennung = StringTable.get(12900);
        super.segmentVersion = 1;
    }
}
