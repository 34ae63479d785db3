/*
 * Request segment whose writeSegment writes vertragsnummer, maximaleAnzahlEintraege and
 * aufsetzpunkt after the header, each of them optional. parseSegment always throws with the
 * identifier and version appended to its message, so the segment is only written. The version
 * bounds run from 1 to 3, and the three subclasses set those versions.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Abruf der Umsätze von Bausparkonten.
 */
public abstract class DKBKU extends Segment {
	public static final String KENNUNG = "DKBKU";

	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 3;

	public String vertragsnummer;
	/**
	 * A value of 0 or less counts as absent; writeSegment writes the count only when it is greater
	 * than 0.
	 */
	public int maximaleAnzahlEintraege; // optional
	public String aufsetzpunkt; // optional
	
	@Override
	public void parseSegment(HbciDataInputStream reader) throws HbciParserException {
		throw new RuntimeException(StringTable.get(5776) + this.segmentKennung + this.segmentVersion);
	}


	@Override
	public void writeSegment(HbciDataOutputStream writer) throws HbciParserException {
		writeHeader(writer);
		// An absent element keeps its separator while a later element follows, so every element
		// stays at its position; trailing absent elements are left out.
		if ((vertragsnummer != null && vertragsnummer.length() > 0) || maximaleAnzahlEintraege > 0
				|| (aufsetzpunkt != null && aufsetzpunkt.length() > 0)) {
			// Example: vertragsnummer "123", maximaleAnzahlEintraege 0 and aufsetzpunkt "X" give
			// header, separator, 123, separator, separator, X. With only vertragsnummer set, the
			// output ends after header, separator, 123.
			writer.addElementSeperator();
			if (vertragsnummer != null && vertragsnummer.length() > 0) {
				writer.writeString(vertragsnummer);
			}
		}
		if (maximaleAnzahlEintraege > 0 || (aufsetzpunkt != null && aufsetzpunkt.length() > 0)) {
			writer.addElementSeperator();
			if (maximaleAnzahlEintraege > 0) {
				writer.writeInt(maximaleAnzahlEintraege);
			}
		}
		if (aufsetzpunkt != null && aufsetzpunkt.length() > 0) {
			writer.addElementSeperator();
			writer.writeString(aufsetzpunkt);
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
