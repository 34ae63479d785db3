/*
 * Abstract base for the HITUA segment versions. parseSegment reads two unescaped strings in order,
 * first auftragsidentifikation and then auftragsidentifikationAlt, while the subclass constructors
 * set only the identifier and the version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

abstract public class HITUA extends Segment {

	public static final String KENNUNG = "HITUA";

	public String auftragsidentifikation;
	public String auftragsidentifikationAlt;

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		this.auftragsidentifikation = hbciDataInputStream
				.readStringWithoutEscaping();
		this.auftragsidentifikationAlt = hbciDataInputStream
				.readStringWithoutEscaping();
	}

}
