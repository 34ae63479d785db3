/*
 * Version 1 variant: sets identifier and version 1; parsing is inherited from DIDOFS.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIDOFS1 extends DIDOFS {

    public static final int VERSION = 1;

    /**
     * Standard-Konstruktor.
     */
    public DIDOFS1() {
        segmentKennung = StringTable.get(8321);
        segmentVersion = VERSION;
    }

}
