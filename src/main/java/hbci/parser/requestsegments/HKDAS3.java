/*
 * Binds the shared HKDAS writer to segment version 3 and its identifier.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKDAS3 extends HKDAS {
    public static final int VERSION = 3;

    public HKDAS3() {
        segmentKennung = O.a(4463);
        segmentVersion = VERSION;
    }
}
