/*
 * Binds the shared HKDAS writer to segment version 4 and its identifier.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKDAS4 extends HKDAS {
    public static final int VERSION = 4;

    public HKDAS4() {
        segmentKennung = O.a(4449);
        segmentVersion = VERSION;
    }
}
