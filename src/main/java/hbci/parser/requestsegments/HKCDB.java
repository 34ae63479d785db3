/*
 * Writes this request segment: the header, the inherited international account group and the
 * supported pain message group, followed by three optional elements in order. Trailing unset
 * elements are omitted entirely. Parsing throws an unchecked exception.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.UnterstuetzteSEPAPainMessages2;

import app.strings.StringTable;

public abstract class HKCDB extends SEPABasisSegment {

	public static final String KENNUNG = "HKCDB";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	public UnterstuetzteSEPAPainMessages2 unterstuetzteSepaPainMessages;
	public String auftragsidentifikation;
	/**
	 * A value of 0 or below counts as unset and is not written.
	 */
	public int maximaleAnzahlEintraege;
	public String aufsetzpunkt;
	
	
	@Override
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		throw new RuntimeException(StringTable.get(2483));
	}
	
	
	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		
		writeHeader(outputStream);
		outputStream.addElementSeperator();
		
		this.kontoverbindungInternational.writeGroup(outputStream);
		outputStream.addElementSeperator();
		
		this.unterstuetzteSepaPainMessages.writeGroup(outputStream);
		
		// lastSetPropIdx is the position (1 to 3) of the last optional element that has a value,
		// or 0 if none has a value.
		int lastSetPropIdx = 0;
		
		if (this.aufsetzpunkt != null) {
			lastSetPropIdx = 3;
		}
		else if (this.maximaleAnzahlEintraege > 0) {
			lastSetPropIdx = 2;
		}
		else if ((this.auftragsidentifikation != null) && (this.auftragsidentifikation.length() > 0)) {
			lastSetPropIdx = 1;
		}
		
		int idx = 1;
		
		// For example, if only aufsetzpunkt is set, lastSetPropIdx is 3: three separators are
		// written, the first two elements stay empty and aufsetzpunkt follows the third. If
		// nothing is set, idx becomes 0 and all three checks fail.
		if (lastSetPropIdx > 0) {
			outputStream.addElementSeperator();
			if ((this.auftragsidentifikation != null) && (this.auftragsidentifikation.length() > 0)) {
				outputStream.writeStringWithoutEscaping(this.auftragsidentifikation);
			}
		}
		else {
			idx = 0;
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
