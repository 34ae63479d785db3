/*
 * Abstract base for the HIDAS reply segment, whose parse reads two unescaped strings,
 * auftragsidentifikation and then auftragsidentifikationAlt, always in that order.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIDAS extends Segment {

	public static final String KENNUNG = "HIDAS";

	public String auftragsidentifikation;
	public String auftragsidentifikationAlt;
	
	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		auftragsidentifikation = is.readStringWithoutEscaping();
		auftragsidentifikationAlt = is.readStringWithoutEscaping();
	}

}
