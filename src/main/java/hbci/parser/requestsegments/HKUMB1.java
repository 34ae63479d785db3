/*
 * Version 1 form of HKUMB, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKUMB1 extends HKUMB {

    public static final int VERSION = 1;

    public HKUMB1() {
        super();
        segmentKennung = StringTable.get(6615);
        segmentVersion = VERSION;
    }

}
