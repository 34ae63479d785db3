/*
 * Writes this request segment with every element mandatory: the header, the inherited
 * international account group, the SEPA descriptor, the pain message as binary data and the
 * Dauerauftragdetails3 group, each separated, then the segment terminator. Parsing throws an
 * unchecked exception.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.Dauerauftragdetails3;

import app.strings.StringTable;

public abstract class HKCDE extends SEPABasisSegment {

	public static final String KENNUNG = "HKCDE";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	public Dauerauftragdetails3 dauerauftragdetails;
	

	@Override
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		throw new RuntimeException(StringTable.get(2474));
	}
	
	
	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		outputStream.addElementSeperator();
		
		this.kontoverbindungInternational.writeGroup(outputStream);
		outputStream.addElementSeperator();

		// None of these fields is null-checked, so all of them must be set before writing.
		outputStream.writeString(this.sepaDescriptor);
		outputStream.addElementSeperator();
		
		outputStream.writeBinary(this.sepaPainMessage);
		outputStream.addElementSeperator();

		this.dauerauftragdetails.writeGroup(outputStream);
		
		outputStream.addSegmentSeperator();
	}

}
