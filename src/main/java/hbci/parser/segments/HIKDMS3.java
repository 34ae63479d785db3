/*
 * Version 3 of HIKDMS; it inherits parsing unchanged from the base.
 */
package hbci.parser.segments;

public class HIKDMS3 extends HIKDMS {
    public HIKDMS3() {
        segmentVersion = 3;
    }
}
