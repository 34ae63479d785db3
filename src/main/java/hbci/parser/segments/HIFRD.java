/*
 * Base type for HIFRD segments with no fields of its own. Its parse reads nothing and leaves the
 * data to the version subclasses.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HIFRD extends Segment {
	
	public final static String KENNUNG = "HIFRD";

	public HIFRD() {
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
	}
}
