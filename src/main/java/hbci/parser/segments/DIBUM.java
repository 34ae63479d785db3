/*
 * Base parser for DIBUM versions 1 to 3. It reads vertragsnummer and
 * waehrungskennzeichenZumVertrag as the two leading strings. Subclasses call super.parseSegment
 * first, then read the balances and transactions that follow.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class DIBUM extends Segment {
	public static final String KENNUNG = "DIBUM";
	private static final int MAX_VERSION = 3;
	private static final int MIN_VERSION = 1;
	public String vertragsnummer;
	public String waehrungskennzeichenZumVertrag;
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		this.vertragsnummer = dataInputStream.readString();
		this.waehrungskennzeichenZumVertrag = dataInputStream.readString();
	}
	@Override
	public int getMaxVersion(){
		return MAX_VERSION;
	}
	@Override
	public int getMinVersion(){
		return MIN_VERSION;
	}
}
