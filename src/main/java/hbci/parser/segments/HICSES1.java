/*
 * Version 1 subclass that takes its identifier from a string table lookup and sets the version to
 * 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICSES1 extends HICSES {
    public HICSES1() {
        super.segmentKennung = StringTable.get(4958);
        super.segmentVersion = 1;
    }
}
