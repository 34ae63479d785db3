/*
 * Base for the standing-order suspension reply, accepting versions 1 to 4. Its parse reads two
 * integer counts followed by a freshly created parameter group. Versions 1 to 3 inherit it, and
 * version 4 replaces it to insert one more field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterDauerauftragAussetzen;

/**
 * Antwortsegment zum "Dauerauftrag aussetzen"-Geschäftsvorfall
 */
public abstract class HIDASS extends Segment {
	public static final String KENNUNG = "HIDASS"; 

	protected static final int MIN_VERSION = 1;
	protected static final int MAX_VERSION = 4;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public ParameterDauerauftragAussetzen parameterDauerauftragAussetzen;

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		maximaleAnzahlAuftraege = is.readInt();
		anzahlZulaessigerSignaturen = is.readInt();
		// The group is created anew on each call, so a repeated parse discards the earlier object.
		parameterDauerauftragAussetzen = new ParameterDauerauftragAussetzen();
		parameterDauerauftragAussetzen.parseGroup(is);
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
