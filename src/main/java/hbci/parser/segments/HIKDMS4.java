/*
 * Version 4 of HIKDMS; it inherits parsing unchanged from the base.
 */
package hbci.parser.segments;

public class HIKDMS4 extends HIKDMS {
    public HIKDMS4() {
        segmentVersion = 4;
    }
}
