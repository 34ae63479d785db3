/*
 * Version 3 form of HKTUE, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKTUE3 extends HKTUE {

    public static final int SEGMENT_VERSION = 3;

    public HKTUE3() {
        super();
        segmentKennung = StringTable.get(8051);
        segmentVersion = SEGMENT_VERSION;
    }

}
