/*
 * Version-1 DIDDIS whose constructor sets segmentVersion to 1 and segmentKennung from O.a.
 */
package hbci.parser.segments;

import app.strings.O;

public class DIDDIS1 extends DIDDIS {

    public static final int VERSION = 1;

    public DIDDIS1() {
        super();
        this.segmentKennung = O.a(4718);
        this.segmentVersion = VERSION;
    }
}
