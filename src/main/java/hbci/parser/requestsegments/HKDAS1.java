/*
 * Binds the shared HKDAS writer to segment version 1 and its identifier.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKDAS1 extends HKDAS {
    public static final int VERSION = 1;

    public HKDAS1() {
        segmentKennung = O.a(4439);
        segmentVersion = VERSION;
    }

}
