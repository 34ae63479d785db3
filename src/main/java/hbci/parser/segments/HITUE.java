/*
 * Abstract base for the HITUE versions. parseSegment reads one unescaped string into
 * auftragsidentifikation, and each subclass sets only the identifier and the version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

abstract public class HITUE extends Segment {

	public static final String KENNUNG = "HITUE";

	public String auftragsidentifikation;

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		this.auftragsidentifikation = hbciDataInputStream
				.readStringWithoutEscaping();
	}

}
