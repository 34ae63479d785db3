/*
 * Inherits the version 2 layout; only identifier and version differ.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKFRD3 extends HKFRD2 {
    public static final int VERSION = 3;
    
    public HKFRD3() {
        segmentKennung = O.a(14722);
        segmentVersion = VERSION;
    }
}
