/*
 * Base for the standing-order change reply, accepting versions 2 to 5. Its parse reads two integer
 * counts and then a freshly created parameter group. Versions 2 to 4 inherit this parse, while
 * version 5 rewrites it to add a field before the group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterDauerauftragAendern;

/**
 * Antwortsegment zum "Dauerauftrag ändern"-Geschäftsvorfall
 */
public abstract class HIDANS extends Segment {
	public static final String KENNUNG = "HIDANS"; 

	protected static final int MIN_VERSION = 2;
	protected static final int MAX_VERSION = 5;
	
	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public ParameterDauerauftragAendern parameterDauerauftragAendern;

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		maximaleAnzahlAuftraege = is.readInt();
		anzahlZulaessigerSignaturen = is.readInt();
		// A fresh group object is built on each call, so parsing the same instance twice replaces
		// the earlier group.
		parameterDauerauftragAendern = new ParameterDauerauftragAendern();
		parameterDauerauftragAendern.parseGroup(is);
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
