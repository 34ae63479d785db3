/*
 * Inherits the version 4 layout; only identifier and version differ.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKEKA5 extends HKEKA4 {
    public static final int VERSION = 5;
    
    public HKEKA5() {
        segmentVersion = VERSION;
        segmentKennung = O.a(7930);
    }

}
