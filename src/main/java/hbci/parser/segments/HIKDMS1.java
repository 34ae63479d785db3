/*
 * Version 1 of HIKDMS; it inherits parsing unchanged from the base.
 */
package hbci.parser.segments;

public class HIKDMS1 extends HIKDMS {
    public HIKDMS1() {
        segmentVersion = 1;
    }
}
