/*
 * Adds only an identifier constant; fields and serialization come from SEPABasisSegment.
 */
package hbci.parser.requestsegments;

import hbci.parser.SEPABasisSegment;

public class DKKSP extends SEPABasisSegment {

    public static final String KENNUNG = "DKKSP";
}
