/*
 * Abstract base for the HIDAE reply segment, whose parse reads a single unescaped string into
 * auftragsidentifikation; each versioned subclass only sets version and identifier.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIDAE extends Segment {
	public static final String KENNUNG = "HIDAE"; 
	
	public String auftragsidentifikation;
	
	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		auftragsidentifikation = is.readStringWithoutEscaping();
	}
}
