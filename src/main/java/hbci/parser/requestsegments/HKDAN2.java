/*
 * Version 2 of HKDAN, the one version whose names are not converted with hbci2dtaus.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAN2 extends HKDAN {

    public static final int VERSION = 2;

    public HKDAN2() {
        super();
        segmentKennung = StringTable.get(2622);
        segmentVersion = VERSION;
    }
}
