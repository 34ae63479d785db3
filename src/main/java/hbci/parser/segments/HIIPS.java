/*
 * Base for HIIPS segments, which parses and writes one record. The record holds an international
 * account connection, a descriptor string, a pain message obtained through a SEPA helper, an order
 * identifier and two integer codes. writeSegment emits the header and then the same fields in the
 * order parseSegment reads them, each preceded by an element separator, and ends with a segment
 * separator.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.sepa.SepaUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

public abstract class HIIPS extends Segment {
	
	public static final String KENNUNG = "HIIPS";

	public KontoverbindungInternational1 kontoverbindungInternational = null;
	public String sepaDescriptor = null;
	public String sepaPainMessage = null;
	public String auftragsIdentifikation = null;
	public int sepaCancellationCode, sepaAuftragStatus;

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		kontoverbindungInternational = new KontoverbindungInternational1();
		kontoverbindungInternational.parseGroup(inputStream);
		sepaDescriptor = inputStream.readString();
		// The SEPA helper reads this element from the stream and returns it as a string;
		// writeSegment emits it back with writeBinary.
		sepaPainMessage = SepaUtils.getSepaPainMessage(inputStream);
		auftragsIdentifikation = inputStream.readString();
		sepaCancellationCode = inputStream.readInt();
		sepaAuftragStatus = inputStream.readInt();
	}

	/**
	 * Requires kontoverbindungInternational to be set, since writeGroup is called on it directly,
	 * as on an instance filled by parseSegment.
	 */
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		outputStream.addElementSeperator();
		kontoverbindungInternational.writeGroup(outputStream);
		outputStream.addElementSeperator();
		outputStream.writeString(sepaDescriptor);
		outputStream.addElementSeperator();
		outputStream.writeBinary(sepaPainMessage);
		outputStream.addElementSeperator();
		outputStream.writeString(auftragsIdentifikation);
		outputStream.addElementSeperator();
		outputStream.writeInt(sepaCancellationCode);
		outputStream.addElementSeperator();
		outputStream.writeInt(sepaAuftragStatus);
		outputStream.addElementSeperator(); 
		outputStream.addSegmentSeperator();		
	}
}
