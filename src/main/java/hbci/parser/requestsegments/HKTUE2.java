/*
 * Version 2 form of HKTUE, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKTUE2 extends HKTUE {
    public static final int SEGMENT_VERSION = 2;

    public HKTUE2() {
        super();
        segmentKennung = StringTable.get(8030);
        segmentVersion = SEGMENT_VERSION;
    }

}
