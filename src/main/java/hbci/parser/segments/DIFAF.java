/*
 * Base segment whose parse reads only the leading Kontoverbindung3 account group; DIFAF2 calls it
 * first and then reads its own elements after that group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;

public class DIFAF extends Segment
{

	public final static String KENNUNG = "DIFAF";

	// Gruppen
	public Kontoverbindung3 kontoverbindung;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		kontoverbindung = new Kontoverbindung3();
		kontoverbindung.parseGroup(in);
	}
}
