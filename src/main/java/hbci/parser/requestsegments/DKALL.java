/*
 * Holds the fields of an outgoing DKALL request segment and writes them in fixed order through
 * writeSegment. It follows DKALE's layout but ends with auftragsidentifikation instead of an
 * amount group. parseSegment always throws, so the segment is only written, and the version bounds
 * are both 1.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class DKALL extends Segment {
	public static final String KENNUNG = "DKALL";

	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;

	public int kartenart;
	public String kartennummer;
	public String kartenfolgenummer;
	public String kurzBLZ;

	public KontoverbindungInternational1 abbuchungskonto;
	public String auftragsidentifikation;
	
	@Override
	public void parseSegment(HbciDataInputStream reader) throws HbciParserException {
		throw new RuntimeException(StringTable.get(3891));
	}

	@Override
	public void writeSegment(HbciDataOutputStream writer) throws HbciParserException {
		writeHeader(writer);
	
		writer.addElementSeperator();
		writer.writeInt(kartenart);
		writer.addElementSeperator();
		// Null or empty card numbers are skipped while their separators are still written, so
		// every later element stays at its position.
		if (kartennummer != null &&  kartennummer.length() > 0)
			writer.writeString(kartennummer);
		writer.addElementSeperator();
		if (kartenfolgenummer != null && kartenfolgenummer.length() > 0)
			writer.writeString(kartenfolgenummer);
		writer.addElementSeperator();
		writer.writeString(kurzBLZ);
		writer.addElementSeperator();
		// abbuchungskonto must be non-null here, because writeGroup is called on it directly.
		abbuchungskonto.writeGroup(writer);
		writer.addElementSeperator();
		// auftragsidentifikation is the last element, so when it is null or empty only its leading
		// separator comes before the segment terminator.
		if (auftragsidentifikation != null && auftragsidentifikation.length() > 0)
			writer.writeString(auftragsidentifikation);
		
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
