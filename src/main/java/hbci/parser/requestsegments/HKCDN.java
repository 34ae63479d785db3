package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.Dauerauftragdetails3;

import java.util.Calendar;

public class HKCDN extends SEPABasisSegment {
	
	public static final String KENNUNG = "HKCDN";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;

	public Dauerauftragdetails3 dauerauftragdetails;
	public String auftragsidentifikation;
	public Calendar ausfuehrungsDatum;
	

	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		
		outputStream.addElementSeperator();
		this.kontoverbindungInternational.writeGroup(outputStream);
		
		outputStream.addElementSeperator();
		outputStream.writeString(this.sepaDescriptor);
		
		outputStream.addElementSeperator();
		outputStream.writeBinary(this.sepaPainMessage);
		
		// The next separator follows at once, so the element after the pain message is always
		// empty.
		outputStream.addElementSeperator();
		
		outputStream.addElementSeperator();
		if (this.auftragsidentifikation != null)
			outputStream.writeString(this.auftragsidentifikation);
		
		outputStream.addElementSeperator();
		// Details are optional here and may be null.
		if (this.dauerauftragdetails != null) {
			this.dauerauftragdetails.writeGroup(outputStream);
		}
		
		outputStream.addSegmentSeperator();
	}

}
