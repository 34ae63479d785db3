/*
 * Holds the fields of an outgoing DKALN request segment and writes them in fixed order through
 * writeSegment. It combines DKALE's abobetrag amount group with DKALL's trailing
 * auftragsidentifikation. parseSegment always throws, so the segment is only written, and the
 * version bounds are both 1.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class DKALN extends Segment {
	public static final String KENNUNG = "DKALN";

	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;

	public int kartenart;
	public String kartennummer;
	public String kartenfolgenummer;
	public String kurzBLZ;

	public KontoverbindungInternational1 abbuchungskonto;
	public Betrag1 abobetrag;
	public String auftragsidentifikation;

	@Override
	public void parseSegment(HbciDataInputStream reader) throws HbciParserException {
		throw new RuntimeException(StringTable.get(3903));
	}

	@Override
	public void writeSegment(HbciDataOutputStream writer) throws HbciParserException {
		writeHeader(writer);
	
		writer.addElementSeperator();
		writer.writeInt(kartenart);
		writer.addElementSeperator();
		// Null or empty card numbers are skipped while their separators are still written, so
		// kurzBLZ and the groups keep their positions.
		if (kartennummer != null &&  kartennummer.length() > 0)
			writer.writeString(kartennummer);
		writer.addElementSeperator();
		if (kartenfolgenummer != null && kartenfolgenummer.length() > 0)
			writer.writeString(kartenfolgenummer);
		writer.addElementSeperator();
		writer.writeString(kurzBLZ);
		writer.addElementSeperator();
		// abbuchungskonto and abobetrag must be non-null, since writeGroup is called on each
		// directly.
		abbuchungskonto.writeGroup(writer);
		writer.addElementSeperator();
		abobetrag.writeGroup(writer);
		writer.addElementSeperator();
		// Unlike DKALL, auftragsidentifikation has no emptiness check here, so it is passed to
		// writeString even when null or empty.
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
