/*
 * Version 1 of HKDAL, the only version whose names skip the hbci2dtaus conversion.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAL1 extends HKDAL {

    public static final int VERSION = 1;

    public HKDAL1() {
        super();
        segmentKennung = StringTable.get(2973);
        segmentVersion = VERSION;
    }
}
