/*
 * Binds the shared HKDAS writer to segment version 2 and its identifier.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKDAS2 extends HKDAS {
    public static final int VERSION = 2;

    public HKDAS2() {
        segmentKennung = O.a(4461);
        segmentVersion = VERSION;
    }
}
