/*
 * Request segment whose writeSegment writes the header followed by vertragsnummer and
 * bausparkontoart, each optional. parseSegment always throws, so the segment is only written.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Abfrage der Bausparinformationen vom Bausparkonto.
 */
public abstract class DKBKD extends Segment {
	public static final String KENNUNG = "DKBKD";

	public static final int MAX_VERSION = 1;
	public static final int MIN_VERSION = 1;

	public Integer bausparkontoart;
	public String vertragsnummer;
	
	@Override
	public void parseSegment(HbciDataInputStream reader) throws HbciParserException {
		// Fails with an unchecked exception whose message is a string table text followed by the
		// segment identifier and version.
		throw new RuntimeException(StringTable.get(5705) + this.segmentKennung + this.segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream writer)
			throws HbciParserException {
	
		// Each element is written only when present, together with its separator. If
		// vertragsnummer is absent, its position stays empty before bausparkontoart.
		writeHeader(writer);
		// Example: vertragsnummer null and bausparkontoart 2 give header, separator, separator, 2;
		// vertragsnummer set and bausparkontoart null give header, separator, vertragsnummer; with
		// both absent only the header and the terminator are written.
		if ((vertragsnummer != null && vertragsnummer.length() > 0) || bausparkontoart != null) {
			writer.addElementSeperator();
			if (vertragsnummer != null && vertragsnummer.length() > 0) {
				writer.writeString(vertragsnummer);
			}
		}
		if (bausparkontoart != null) {
			writer.addElementSeperator();
			writer.writeInt(bausparkontoart);
		}
		writer.addSegmentSeperator();
	}

	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}

	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

}
