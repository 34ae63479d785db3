/*
 * Version 1 of the segment, which can both read and write it. parseSegment reads the international
 * account group, the camt message string and the alleKonten flag in sequence, then up to four
 * optional trailing elements. writeSegment writes the same order and uses getLastSetPropertyOrder
 * to stop after the last element that has a value.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class HKCAZ1 extends HKCAZ {

	public static final int VERSION = 1;
	
	public HKCAZ1() {
		this.segmentKennung = StringTable.get(4246);
		this.segmentVersion = VERSION;
	}
	
	
	@Override
	 public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		 this.kontoverbindungInternational = new KontoverbindungInternational1();
		 this.kontoverbindungInternational.parseGroup(inputStream);
		 
		 this.unterstuetzteCamtMessages = inputStream.readString();
		 
		 this.alleKonten = inputStream.readBooleanObject();
		 
		 // Each optional element is read only while the segment continues and the next element is
		 // not omitted, so absent elements leave their fields unset.
		 if ((!inputStream.endOfSegment()) && (!inputStream.nextElementOmitted())) {
			 this.vonDatum = HbciStringUtils.strToDate(inputStream.readString());
		 }
		 
		 if ((!inputStream.endOfSegment()) && (!inputStream.nextElementOmitted())) {
			 this.bisDatum = HbciStringUtils.strToDate(inputStream.readString());
		 }
		 
		 if ((!inputStream.endOfSegment()) && (!inputStream.nextElementOmitted())) {
			 this.maxAnzahlEintraege = inputStream.readInteger();
		 }
		 
		 if ((!inputStream.endOfSegment()) && (!inputStream.nextElementOmitted())) {
			 this.aufsetzpunkt = inputStream.readString();
		 }		 
	}
	

	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		outputStream.addElementSeperator();
		
		this.kontoverbindungInternational.writeGroup(outputStream);
		outputStream.addElementSeperator();
		
		outputStream.writeString(this.unterstuetzteCamtMessages);
		outputStream.addElementSeperator();
		
		outputStream.writeBooleanObject(this.alleKonten);
		// Elements up to alleKonten (position 4) are always written. Positions 5 to 8 are written
		// only up to the last non-null one, with empty placeholders for any null ones before it.
		// For example, if only maxAnzahlEintraege is set, the result is 7: separators follow for
		// positions 5, 6 and 7, the first two elements stay empty, the integer comes last and
		// nothing is written for position 8.
		int lastSetPropIdx = getLastSetPropertyOrder();
		
		boolean seperatorNeeded = lastSetPropIdx > 4;
		int idx = 4;
		if (seperatorNeeded) {
			outputStream.addElementSeperator();
			idx = 5;
			seperatorNeeded = lastSetPropIdx > 5;
			if (this.vonDatum != null) {
				outputStream.writeString(HbciStringUtils.fromCalendarToDat(this.vonDatum));
			}
		}
		
		if (seperatorNeeded) {
			outputStream.addElementSeperator();
			seperatorNeeded = lastSetPropIdx > ++idx;
			if (this.bisDatum != null) {
				outputStream.writeString(HbciStringUtils.fromCalendarToDat(this.bisDatum));
			}
		}
		
		if (seperatorNeeded) {
			outputStream.addElementSeperator();
			seperatorNeeded = lastSetPropIdx > ++idx;
			if (this.maxAnzahlEintraege != null) {
				outputStream.writeInteger(this.maxAnzahlEintraege);
			}
		}
		
		if (seperatorNeeded) {
			outputStream.addElementSeperator();
			if (this.aufsetzpunkt != null) {
				outputStream.writeString(this.aufsetzpunkt);
			}
		}
		
		outputStream.addSegmentSeperator();
	}
	
	
	// Position of the last optional element that is set (4 = none of them)
	protected int getLastSetPropertyOrder() {
		// The checks run from the last position backwards, so the first non-null field found is
		// the highest set position.
		if (this.aufsetzpunkt != null) return 8;
		if (this.maxAnzahlEintraege != null) return 7;
		if (this.bisDatum != null) return 6;
		if (this.vonDatum != null) return 5;
		return 4;
	}
	
}
