/*
 * Version 3 form of HKTUL, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKTUL3 extends HKTUL {

    public static final int SEGMENT_VERSION = 3;

    public HKTUL3() {
        super();
        segmentKennung = StringTable.get(9552);
        segmentVersion = SEGMENT_VERSION;
    }

}
