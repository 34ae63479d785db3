/*
 * Writes this request segment in the same element order as HKCDL: account group, SEPA descriptor,
 * binary pain message, optional date, optional identifier and optional Dauerauftragdetails3 group.
 * Separators are always written, so unset optional elements leave blank positions.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HbciStringUtils;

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
		// The descriptor and pain message are written without null checks, unlike the trailing
		// elements.
		outputStream.writeString(this.sepaDescriptor);
		
		outputStream.addElementSeperator();
		outputStream.writeBinary(this.sepaPainMessage);
		
		// The element after the pain message holds the optional execution date (YYYYMMDD).
		outputStream.addElementSeperator();
		if (this.ausfuehrungsDatum != null)
			outputStream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(this.ausfuehrungsDatum));
		
		outputStream.addElementSeperator();
		// Only null is skipped here; an empty string is still passed to writeString.
		if (this.auftragsidentifikation != null)
			outputStream.writeString(this.auftragsidentifikation);
		
		outputStream.addElementSeperator();
		// The separator before the detail group is written even when the group is null, which
		// leaves an empty last element.
		if (this.dauerauftragdetails != null) {
			this.dauerauftragdetails.writeGroup(outputStream);
		}
		
		outputStream.addSegmentSeperator();
	}

}
