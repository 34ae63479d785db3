/*
 * Concrete version 1 of HKDAA. The constructor overrides segmentVersion and segmentKennung after
 * super() returns.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAA1 extends HKDAA {

    public static final int VERSION = 1;

    public HKDAA1() {
        super();
        segmentKennung = StringTable.get(16939);
        segmentVersion = VERSION;
    }
}
