/*
 * Holds the fields of an outgoing DKALE request segment and writes them in fixed order through
 * writeSegment, after the header that the concrete subclass configures. parseSegment always
 * throws, so the segment is only built and written, never read. The version bounds are both 1.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class DKALE extends Segment {
	public static final String KENNUNG = "DKALE";

	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;

	public int kartenart;
	public String kartennummer;
	public String kartenfolgenummer;
	public String kurzBLZ;

	public KontoverbindungInternational1 abbuchungskonto;
	public Betrag1 abobetrag;
	
	@Override
	public void parseSegment(HbciDataInputStream reader) throws HbciParserException {
		// Any attempt to parse this segment fails with an unchecked exception whose message comes
		// from the string table.
		throw new RuntimeException(StringTable.get(3929));
	}

	@Override
	public void writeSegment(HbciDataOutputStream writer) throws HbciParserException {
		writeHeader(writer);
	
		writer.addElementSeperator();
		writer.writeInt(kartenart);
		writer.addElementSeperator();
		// Empty or null card numbers are skipped, but the separators around them are still
		// written, so later elements keep their positions; with kartennummer null, two separators
		// follow kartenart directly.
		if (kartennummer != null &&  kartennummer.length() > 0)
			writer.writeString(kartennummer);
		writer.addElementSeperator();
		if (kartenfolgenummer != null && kartenfolgenummer.length() > 0)
			writer.writeString(kartenfolgenummer);
		writer.addElementSeperator();
		writer.writeString(kurzBLZ);
		writer.addElementSeperator();
		// abbuchungskonto and abobetrag must be set before writing, since writeGroup is called on
		// them directly and a null field throws a NullPointerException.
		abbuchungskonto.writeGroup(writer);
		writer.addElementSeperator();
		abobetrag.writeGroup(writer);
		
		writer.addSegmentSeperator();
	}

	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}

}
