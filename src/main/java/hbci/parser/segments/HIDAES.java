/*
 * Shared base for the standing-order setup reply, accepting versions 2 to 5 through getMinVersion
 * and getMaxVersion. Its parse reads only the two leading integer counts and leaves the parameter
 * group to subclasses, because version 5 reads another field before that group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterDauerauftragEinrichten;

/**
 * Antwortsegment zum "Dauerauftrag einrichten"-Geschäftsvorfall
 */
public abstract class HIDAES extends Segment {
	public static final String KENNUNG = "HIDAES";
	
	protected static final int MIN_VERSION = 2;
	protected static final int MAX_VERSION = 5;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public ParameterDauerauftragEinrichten parameterDauerauftragEinrichten;

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		// The two counts come first and in this order; HIDAES2 and HIDAES5 call this method first
		// and expect the stream to be positioned right after both.
		maximaleAnzahlAuftraege = is.readInt();
		anzahlZulaessigerSignaturen = is.readInt();
	}

	/**
	 * @see hbci.parser.Segment#getMaxVersion()
	 */
	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}

	/**
	 * @see hbci.parser.Segment#getMinVersion()
	 */
	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}
}
