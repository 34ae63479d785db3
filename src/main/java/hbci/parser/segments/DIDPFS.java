/*
 * Abstract base for the segment tagged DPF by GV_KENNUNG; it holds the shared limit fields and
 * accepts versions 1 to 2. Both parse and write throw an HbciParserException naming the segment id
 * and version, so each versioned subclass has to override them before it can read or write
 * anything.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DIDPFS extends Segment {

	public final static String KENNUNG = "DIDPFS";
	public final static String GV_KENNUNG = "DPF";
	public final static int MIN_VERSION = 1;
	public final static int MAX_VERSION = 2;

	public Integer maximaleAnzahlAuftraege;
	public Integer anzahlSignaturenMin;
	public String sicherheitsklasse;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		throw new HbciParserException(StringTable.get(12405) + segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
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
