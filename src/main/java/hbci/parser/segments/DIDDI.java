/*
 * Abstract base that reads an ISIN string, a Boolean object and up to three optional strings from
 * a segment; subclasses set the identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

// Segmentversion 1
public abstract class DIDDI extends Segment {
	
	public static final String KENNUNG = "DIDDI";

	public static final int MAX_VERSION = 1;
	public static final int MIN_VERSION = 1;

	// Import ======================================================================================================================================================================================
	
	public String isin;
	public Boolean priipRelevant;
	public String linkKid;
	public String linkKidVersion;
	public String linkKidHinweistext;

	@Override
	public void parseSegment(HbciDataInputStream backend) throws HbciParserException {
		
		isin = backend.readString();
		priipRelevant = backend.readBooleanObject();
		if(!backend.nextElementOmitted()) linkKid = backend.readString();
		// The last two elements may be cut off entirely, because the endOfSegment checks let the
		// segment end right after linkKid. linkKidVersion and linkKidHinweistext then stay null.
		if(!backend.endOfSegment()) {
			if(!backend.nextElementOmitted()) linkKidVersion = backend.readString();
		}
		if(!backend.endOfSegment()) {
			if(!backend.nextElementOmitted()) linkKidHinweistext = backend.readString();
		}
	}

}
