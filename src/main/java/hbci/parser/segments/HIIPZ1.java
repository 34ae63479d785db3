/*
 * Version 1 of HIIPZ. It overrides both base methods to read and write the order identifier
 * followed by the two integer codes.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIIPZ1 extends HIIPZ {
	
	public static final int VERSION = 1;

	public HIIPZ1() {
		segmentKennung = StringTable.lookup(15389);
		segmentVersion = VERSION;
	}
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		auftragsIdentifikation = inputStream.readString();
		sepaCancellationCode = inputStream.readInt();
		sepaAuftragStatus = inputStream.readInt();
	}

	/**
	 * Writes the fields in the order parseSegment reads them. An element separator follows the
	 * header and sits between fields, and a segment separator ends the output.
	 */
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		outputStream.addElementSeperator();
		outputStream.writeString(auftragsIdentifikation);
		outputStream.addElementSeperator();
		outputStream.writeInt(sepaCancellationCode);
		outputStream.addElementSeperator();
		outputStream.writeInt(sepaAuftragStatus);
		outputStream.addSegmentSeperator();		
	}
}
