/*
 * Version 5 form of HKUEB, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKUEB5 extends HKUEB {

    public static final int VERSION = 5;

    public HKUEB5() {
        super();
        segmentKennung = StringTable.get(10230);
        segmentVersion = VERSION;
    }

}
