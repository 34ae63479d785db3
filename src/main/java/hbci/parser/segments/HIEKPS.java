/*
 * Abstract base for HIEKPS parameter segments. It holds a maximum order count, a minimum signature
 * count, a security class and a PDF statement parameter group, and accepts only version 1. Its
 * parse and write throw HbciParserException with the identifier and version appended, so only a
 * version subclass that overrides them handles data.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterkontoauszugPdf;

import app.strings.StringTable;

public abstract class HIEKPS extends Segment {
	
	public final static String KENNUNG = "HIEKPS";

	//elements
	public Integer maximaleAnzahlAuftraege;
	public Integer anzahlSignaturenMin;
	public String sicherheitsklasse;
	public ParameterkontoauszugPdf parameterKontoAuszugPdf;

	public final static String GV_KENNUNG = "EKP";

	//Versions
	public final static int MAX_VERSION = 1;
	public final static int MIN_VERSION = 1;

	public HIEKPS() {
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// The message combines a string-table text with the identifier and version, which lets the
		// failing segment be identified.
		throw new HbciParserException(StringTable.get(3637) + segmentKennung + segmentVersion);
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
