/*
 * Adds version bounds of 1 and an identifier constant; all other behavior comes from
 * SEPABasisSegment.
 */
package hbci.parser.requestsegments;

import hbci.parser.SEPABasisSegment;

public class DKHHV extends SEPABasisSegment {

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;
    public static final String KENNUNG = "DKHHV";
}
