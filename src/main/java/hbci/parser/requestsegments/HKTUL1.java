/*
 * Version 1 form of HKTUL, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKTUL1 extends HKTUL {

    public static final int SEGMENT_VERSION = 1;

    public HKTUL1() {
        super();
        segmentKennung = StringTable.get(9545);
        segmentVersion = SEGMENT_VERSION;
    }

}
