/*
 * Version 2 form of HKTUL, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKTUL2 extends HKTUL {

    public static final int SEGMENT_VERSION = 2;

    public HKTUL2() {
        super();
        segmentKennung = StringTable.get(9559);
        segmentVersion = SEGMENT_VERSION;
    }

}
