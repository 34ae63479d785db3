/*
 * Abstract base for the two versions of this request segment. It declares the version range 1 to 2
 * and rejects parsing, leaving writeSegment and the identifier to each versioned subclass.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class HKAZK extends Segment {

	public static final String KENNUNG = "HKAZK";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 2;
	
	
	@Override
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		throw new RuntimeException(StringTable.get(19681) + this.segmentKennung + this.segmentVersion);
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
