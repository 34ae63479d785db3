/*
 * Version 2 of the DEF segment, reusing version 1's parsing and writing unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIDEFS2 extends DIDEFS1 {
    public static final int VERSION = 2;

    public DIDEFS2() {
        segmentKennung = StringTable.get( 16643 );
        segmentVersion = VERSION;
    }
}
