/*
 * Writes this request segment: the header, the inherited international account group and the
 * supported pain message group, then up to four optional elements (vonDatum, bisDatum,
 * maximaleAnzahlEintraege, aufsetzpunkt). Only elements up to the last one that is set are
 * written.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.UnterstuetzteSEPAPainMessages1;

import java.util.Calendar;

public class HKCSB extends SEPABasisSegment {

	public static final String KENNUNG = "HKCSB";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	public UnterstuetzteSEPAPainMessages1 unterstuetzteSepaPainMessages;
	public Calendar vonDatum;
	public Calendar bisDatum;
	/**
	 * -1, or any other value up to 0, means unset; only positive counts are written.
	 */
	public int maximaleAnzahlEintraege = -1;
	public String aufsetzpunkt = null;
	
	
	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		
		writeHeader(outputStream);
		
		outputStream.addElementSeperator();
		this.kontoverbindungInternational.writeGroup(outputStream);
		
		outputStream.addElementSeperator();
		this.unterstuetzteSepaPainMessages.writeGroup(outputStream);
		
		// lastSetPropIdx holds the position (1 to 4) of the last optional element that has a
		// value, or 0 if none has a value.
		int lastSetPropIdx = 0;
		
		if (this.aufsetzpunkt != null) {
			lastSetPropIdx = 4;
		}
		else if (this.maximaleAnzahlEintraege > 0) {
			lastSetPropIdx = 3;
		}
		else if (this.bisDatum != null) {
			lastSetPropIdx = 2;
		}
		else if (this.vonDatum != null) {
			lastSetPropIdx = 1;
		}
		
		// For example, if only bisDatum is set, lastSetPropIdx is 2. The first block writes a
		// separator with an empty date, the second writes a separator and bisDatum and raises idx
		// to 2, and the last two checks fail.
		int idx = 1;
		if (lastSetPropIdx > 0) {
			outputStream.addElementSeperator();
			if (this.vonDatum != null) {
				outputStream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(this.vonDatum));
			}
		}
		else {
			idx = 0;
		}
		
		if (lastSetPropIdx > idx) {
			outputStream.addElementSeperator();
			if (this.bisDatum != null) {
				outputStream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(this.bisDatum));
			}
			++idx;
		}

		if (lastSetPropIdx > idx) {
			outputStream.addElementSeperator();
			if (this.maximaleAnzahlEintraege > 0) {
				outputStream.writeInt(this.maximaleAnzahlEintraege);
			}
			++idx;
		}
		
		if (lastSetPropIdx > idx) {
			outputStream.addElementSeperator();
			if (this.aufsetzpunkt != null) {
				outputStream.writeString(this.aufsetzpunkt);
			}
		}
		
		outputStream.addSegmentSeperator();		
	}
}
