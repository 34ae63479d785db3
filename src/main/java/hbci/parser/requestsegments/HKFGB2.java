/*
 * Sets identifier and version 2 for the shared HKFGB writer.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKFGB2 extends HKFGB {
    public static final int VERSION = 2;
    
    public HKFGB2() {
        segmentKennung = O.a(5202);
        segmentVersion = VERSION;
    }
}
