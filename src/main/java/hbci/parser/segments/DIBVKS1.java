/*
 * Version-1 DIBVKS whose constructor sets segmentVersion to 1 and segmentKennung from O.a.
 */
package hbci.parser.segments;

import app.strings.O;

public class DIBVKS1 extends DIBVKS {

    public static final int VERSION = 1;

    public DIBVKS1() {
        super();
        this.segmentKennung = O.a(15602);
        this.segmentVersion = VERSION;
    }
}
