/*
 * Version 1 subclass that fills the identifier from the string table and sets version 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICUB1 extends HICUB {
    public HICUB1() {
        super.segmentKennung = StringTable.get(4396);
        super.segmentVersion = 1;
    }
}
