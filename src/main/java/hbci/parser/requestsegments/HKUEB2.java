/*
 * Version 2 form of HKUEB, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKUEB2 extends HKUEB {

    public static final int VERSION = 2;

    public HKUEB2() {
        super();
        segmentKennung = StringTable.get(10322);
        segmentVersion = VERSION;
    }

}
