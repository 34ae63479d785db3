/*
 * Abstract base for HIFGBS parameter segments. It reads two counts in order and accepts versions 2
 * to 4. Subclasses 2 and 3 reuse it unchanged, while 4 appends a security class.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIFGBS extends Segment {

	public final static String KENNUNG = "HIFGBS";
	//elements
	public int maximaleAnzahlAuftraege;//1
	public int anzahlSignaturenMindestens;//2

	public HIFGBS() {
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// Element 1 must be read before element 2, because each call consumes the next element.
		this.maximaleAnzahlAuftraege = stream.readInt();// 1
		this.anzahlSignaturenMindestens = stream.readInt();// 2
		return;
	}

	@Override
	public int getMaxVersion() {
		return 4;
	}

	@Override
	public int getMinVersion() {
		return 2;
	}
}
