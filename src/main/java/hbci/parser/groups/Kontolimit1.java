/*
 * Parses an account limit as a limit kind, then an optional Betrag1 amount and an optional day
 * count, each read only while the group has not ended.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class Kontolimit1 extends Group {
	
	public String limitArt;
	public Betrag1 limitBetrag;
	/**
	 * It stays 0 when the group ends before the day count.
	 */
	public int limitTage;

	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {
		this.limitArt = in.readString();
		if (!in.endOfGroup()) {
			this.limitBetrag = new Betrag1();
			this.limitBetrag.parseGroup(in);
		}
		if (!in.endOfGroup()) this.limitTage = in.readInt();
	}
	
}
