/*
 * Writes this request segment as the header, the inherited international account group, the SEPA
 * descriptor, the binary pain message and auftragsIdentifikation. Each element is always written
 * and separated, followed by the segment terminator.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;

public class HKCSA extends SEPABasisSegment{

	public static final String KENNUNG = "HKCSA";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	public String auftragsIdentifikation;
	
	
	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		
		outputStream.addElementSeperator();
		this.kontoverbindungInternational.writeGroup(outputStream);
		
		outputStream.addElementSeperator();
		outputStream.writeString(this.sepaDescriptor);
		
		outputStream.addElementSeperator();
		outputStream.writeBinary(this.sepaPainMessage);
		
		outputStream.addElementSeperator();
		// auftragsIdentifikation is written without a null check as the last element.
		outputStream.writeString(this.auftragsIdentifikation);
		
		outputStream.addSegmentSeperator();
	}
	
}
