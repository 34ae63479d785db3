/*
 * Version 2 form of HKUMB, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKUMB2 extends HKUMB {

    public static final int VERSION = 2;

    public HKUMB2() {
        super();
        segmentKennung = StringTable.get(6629);
        segmentVersion = VERSION;
    }
    
}
