/*
 * Declares the identifier and the version range 1 to 1 for this segment. Reading throws an
 * unchecked exception, and writing is passed unchanged to SEPABasisSegment.writeSegment, so the
 * element layout comes from the base class.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;

import app.strings.StringTable;

public class HKCSE extends SEPABasisSegment {

	public static final String KENNUNG = "HKCSE";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	
	@Override
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		throw new RuntimeException(StringTable.get(5252));
	}
	
	
	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		super.writeSegment(outputStream);
	}
	
}
