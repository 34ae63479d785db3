/*
 * Version 2 variant: sets identifier and version 2; parsing is inherited from DIDOFS.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIDOFS2 extends DIDOFS {

    public static final int VERSION = 2;

    /**
     * Standard-Konstruktor.
     */
    public DIDOFS2() {
        segmentKennung = StringTable.get(8326);
        segmentVersion = VERSION;
    }

}
