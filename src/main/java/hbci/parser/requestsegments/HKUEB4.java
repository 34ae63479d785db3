/*
 * Version 4 form of HKUEB, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKUEB4 extends HKUEB {

    public static final int VERSION = 4;

    public HKUEB4() {
        super();
        segmentKennung = StringTable.get(10238);
        segmentVersion = VERSION;
    }

}
