/*
 * Holds the fields of an outgoing DKAUT segment: a manufacturer id, procedure and key numbers, a
 * dialog id and binary signature data. writeSegment writes all seven elements after the header in
 * that order, with no element left out. The version bounds are both 1.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DKAUT extends Segment {
	public static final String KENNUNG = "DKAUT";

	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;

	public String herstellerId;
	/**
	 * The numeric fields start at -1, so any left unset are passed to writeInt as -1 rather than
	 * being omitted.
	 */
	public int signaturVerfahren = -1;
	public int verschluesselungsVerfahren = -1;
	public int schluesselnummer = -1;
	public int schluesselversion = -1;
	public String dialogId;

	public byte[] signaturdaten;

	@Override
	public void parseSegment(HbciDataInputStream reader) throws HbciParserException {
		// TODO implement DKAUT ...
		throw new RuntimeException(StringTable.get(2690) + this.segmentKennung + this.segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream writer) throws HbciParserException {
		writeHeader(writer);
	
		writer.addElementSeperator();
		writer.writeString(herstellerId);
		writer.addElementSeperator();
		writer.writeInt(signaturVerfahren);
		writer.addElementSeperator();
		writer.writeInt(verschluesselungsVerfahren);
		writer.addElementSeperator();
		writer.writeInt(schluesselnummer);
		writer.addElementSeperator();
		writer.writeInt(schluesselversion);
		writer.addElementSeperator();
		writer.writeString(dialogId);

		writer.addElementSeperator();
		// The signature bytes form the last element and go through writeBinary instead of
		// writeString.
		writer.writeBinary(signaturdaten);
		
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
