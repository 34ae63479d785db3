/*
 * Version-1 DIBVK whose constructor sets segmentVersion to 1 and segmentKennung from O.a.
 */
package hbci.parser.segments;

import app.strings.O;

public class DIBVK1 extends DIBVK {

    public static final int VERSION = 1;

    public DIBVK1() {
        super();
        this.segmentKennung = O.a(7116);
        this.segmentVersion = VERSION;
    }
}
