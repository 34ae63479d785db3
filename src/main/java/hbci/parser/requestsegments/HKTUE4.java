/*
 * Version 4 form of HKTUE, which sets the identifier and version and inherits all writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKTUE4 extends HKTUE {

    public static final int SEGMENT_VERSION = 4;

    public HKTUE4() {
        super();
        segmentKennung = StringTable.get(8040);
        segmentVersion = SEGMENT_VERSION;
    }

}
