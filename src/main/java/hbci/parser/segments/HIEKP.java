/*
 * Abstract base for HIEKP segments that holds two binary elements and limits the supported
 * versions to exactly 1. Its own parse and write both throw HbciParserException with the
 * identifier and version appended. A concrete version subclass must therefore override both
 * methods before any data can be read or written.
 */
package hbci.parser.segments;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class HIEKP extends Segment {

	public final static String KENNUNG = "HIEKP";

	public final static String GV_KENNUNG = "EKP";
	
	//Versions
	public final static int MAX_VERSION = 1;
	public final static int MIN_VERSION = 1;

	//elements
	public HbciByteArrayInputStream gebuchteUmsaetze;
	public HbciByteArrayInputStream quittungscode;
	
	public HIEKP() {
	}
	
	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// The message is a string-table text followed directly by the identifier and the version
		// number.
		throw new HbciParserException(StringTable.get(408) + segmentKennung + segmentVersion);
	}
	
	@Override
	public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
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
