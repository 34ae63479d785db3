/*
 * Abstract base for the HIUMBS versions that reads two leading integers and limits accepted
 * versions to 1 through 2. Subclasses call this parse first and then read their own trailing
 * elements.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

public abstract class HIUMBS extends Segment {

	public static final String KENNUNG = "HIUMBS";

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	/**
	 * This base class never fills the field; each subclass's parseSegment assigns it after the
	 * inherited integers.
	 */
	public ParameterEinzelueberweisungLastschrift1 parameterEinzelueberweisungLastschrift;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.maximaleAnzahlAuftraege = in.readInt();

		this.anzahlZulaessigerSignaturen = in.readInt();
	}

	/**
	 * Together with getMaxVersion, this bounds the versions to 1 through 2, matching HIUMBS1 and
	 * HIUMBS2.
	 */
	@Override
	public int getMinVersion() {
		return 1;
	}

	@Override
	public int getMaxVersion() {
		return 2;
	}

}
