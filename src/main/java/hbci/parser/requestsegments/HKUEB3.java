/*
 * Version 3 form of HKUEB, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKUEB3 extends HKUEB {

    public static final int VERSION = 3;

    public HKUEB3() {
        super();
        segmentKennung = StringTable.get(10315);
        segmentVersion = VERSION;
    }

}
