/*
 * Writes this request segment with a fixed six-element body after the header. Every element
 * separator is always written and unset optional values are left empty, so each field keeps its
 * position. Only the account group and the Dauerauftragdetails3 group are written unconditionally.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.Dauerauftragdetails3;

import java.util.Calendar;

public class HKCDL extends SEPABasisSegment {
	
	public static final String KENNUNG = "HKCDL";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	public Dauerauftragdetails3 dauerauftragDetails;
	public String auftragsIdentifikation;
	public Calendar ausfuehrungsDatum;
	

	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		
		outputStream.addElementSeperator();
		this.kontoverbindungInternational.writeGroup(outputStream);
		
		outputStream.addElementSeperator();
		if (this.sepaDescriptor != null) {
			outputStream.writeString(this.sepaDescriptor);
		}
		
		outputStream.addElementSeperator();
		if (this.sepaPainMessage != null) {
			outputStream.writeBinary(this.sepaPainMessage);
		}
		
		outputStream.addElementSeperator();
		// The date is written unescaped, in the form that HbciStringUtils.fromCalendarToDat
		// produces.
		if (this.ausfuehrungsDatum != null) {
			outputStream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(this.ausfuehrungsDatum));
		}
		
		outputStream.addElementSeperator();
		// An empty identifier is treated like null and leaves the element blank.
		if ((this.auftragsIdentifikation != null) && (this.auftragsIdentifikation.length() > 0)) {
			outputStream.writeString(this.auftragsIdentifikation);
		}
		
		outputStream.addElementSeperator();
		this.dauerauftragDetails.writeGroup(outputStream);
		
		outputStream.addSegmentSeperator();
	}
}
