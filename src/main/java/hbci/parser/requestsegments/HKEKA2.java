/*
 * Reuses the version 1 layout unchanged and only changes identifier and version.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKEKA2 extends HKEKA1 {
    public static final int VERSION = 2;

    public HKEKA2() {
        segmentVersion = VERSION;
        segmentKennung = O.a(7911);
    }
}
