/*
 * Parameter segment HIIPSS, read and written as two integers, a security class string and a
 * ParameterSepaInstantPaymentStatus group. parseSegment and writeSegment handle the fields in the
 * same order, so a parsed instance can be written back. Writing puts an element separator after
 * the header and between fields, then a segment separator.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSepaInstantPaymentStatus;

public class HIIPSS extends Segment {
	
	public static final String KENNUNG = "HIIPSS";
	
	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	public ParameterSepaInstantPaymentStatus parameterSepaInstantPaymentStatus;

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		maximaleAnzahlAuftraege = inputStream.readInt();
		anzahlZulaessigerSignaturen = inputStream.readInt();
		sicherheitsklasse = inputStream.readString();
		parameterSepaInstantPaymentStatus = new ParameterSepaInstantPaymentStatus();
		parameterSepaInstantPaymentStatus.parseGroup(inputStream);
	}

	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		outputStream.addElementSeperator();
		outputStream.writeInt(maximaleAnzahlAuftraege);
		outputStream.addElementSeperator();
		outputStream.writeInt(anzahlZulaessigerSignaturen);
		outputStream.addElementSeperator();
		outputStream.writeString(sicherheitsklasse);
		outputStream.addElementSeperator();
		// Needs the group to be set, as it is after parseSegment; on a freshly constructed
		// instance it is null.
		parameterSepaInstantPaymentStatus.writeGroup(outputStream);
		outputStream.addSegmentSeperator();		
	}
}
