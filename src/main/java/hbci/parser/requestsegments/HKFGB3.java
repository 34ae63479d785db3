/*
 * Sets identifier and version 3 for the shared HKFGB writer.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKFGB3 extends HKFGB {
    public static final int VERSION = 3;
    
    public HKFGB3() {
        segmentKennung = O.a(5233);
        segmentVersion = VERSION;
    }
}
