/*
 * Version 1 variant: sets identifier and version 1; parsing is inherited unchanged from DIDOF.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIDOF1 extends DIDOF {

    public static final int SEGMENT_VERSION = 1;

    /**
     * Standard-Konstruktor.
     */
    public DIDOF1() {
        segmentKennung = StringTable.get(17341);
        segmentVersion = SEGMENT_VERSION;
    }

}
