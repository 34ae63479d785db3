/*
 * Base for HIIPZS parameter segments, read and written as two integers, a security class string
 * and a ParameterSepaInstantPaymentZahlung group. Both methods keep the same field order, so an
 * instance filled by parseSegment can be serialized back unchanged in layout.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSepaInstantPaymentZahlung;

public abstract class HIIPZS extends Segment {
	
	public static final String KENNUNG = "HIIPZS";
	
	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	public ParameterSepaInstantPaymentZahlung parameterSepaInstantPaymentZahlung;

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		maximaleAnzahlAuftraege = inputStream.readInt();
		anzahlZulaessigerSignaturen = inputStream.readInt();
		sicherheitsklasse = inputStream.readString();
		// The group is always created here, so after parsing it is non-null and writeSegment can
		// call writeGroup on it. On an instance that was never parsed it is still null.
		parameterSepaInstantPaymentZahlung = new ParameterSepaInstantPaymentZahlung();
		parameterSepaInstantPaymentZahlung.parseGroup(inputStream);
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
		parameterSepaInstantPaymentZahlung.writeGroup(outputStream);		
		outputStream.addSegmentSeperator();
	}
}
