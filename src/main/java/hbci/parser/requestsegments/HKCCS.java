/*
 * Only declares the identifier and version range. All fields and serialization are inherited from
 * SEPABasisSegment.
 */
package hbci.parser.requestsegments;

import hbci.parser.SEPABasisSegment;

public class HKCCS extends SEPABasisSegment {

	public static final String KENNUNG = "HKCCS";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
}
