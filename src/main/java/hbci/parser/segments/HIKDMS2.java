/*
 * Version 2 of HIKDMS; it inherits parsing unchanged from the base.
 */
package hbci.parser.segments;

public class HIKDMS2 extends HIKDMS {
    public HIKDMS2() {
        segmentVersion = 2;
    }
}
