/*
 * Names the HKCUM segment, which takes all of its fields and its writing from SEPABasisSegment.
 */
package hbci.parser.requestsegments;

import hbci.parser.SEPABasisSegment;

public class HKCUM extends SEPABasisSegment {
	public static final String KENNUNG = "HKCUM";

}
