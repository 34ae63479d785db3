/*
 * Base for HIIPZ segments holding an order identifier and two integer codes. Both parse and write
 * throw an HbciParserException naming the segment identifier and version. Each version subclass
 * therefore has to override them to be usable.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class HIIPZ extends Segment {

	public static final String KENNUNG = "HIIPZ";

	public String auftragsIdentifikation = null;
	public int sepaCancellationCode, sepaAuftragStatus;

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		throw new HbciParserException(
				StringTable.lookup(18841) + segmentKennung + segmentVersion);
	}
	
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		throw new HbciParserException(
				"Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}
}
