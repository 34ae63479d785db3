/*
 * Version 1 subclass that sets the identifier from a string table entry and the version to 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HICSLS1 extends HICSLS {
    public HICSLS1() {
        super.segmentKennung = StringTable.get(16630);
        super.segmentVersion = 1;
    }
}
