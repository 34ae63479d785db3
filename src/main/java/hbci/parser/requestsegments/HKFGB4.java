/*
 * Sets identifier and version 4 for the shared HKFGB writer.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKFGB4 extends HKFGB {
    public static final int VERSION = 4;
    
    public HKFGB4() {
        segmentKennung = O.a(5232);
        segmentVersion = VERSION;
    }
}
