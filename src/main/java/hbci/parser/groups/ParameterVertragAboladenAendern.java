/*
 * Collects allowed card types as strings, reading the first one before checking for group end.
 * Unlike its sibling, this class does not extend Group.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterVertragAboladenAendern {
	public Vector<String> zulaessigeKartenarten = new Vector<String>();
	
	public void parseGroup(HbciDataInputStream dis)
			throws HbciParserException {
		do {
			this.zulaessigeKartenarten.addElement(dis.readString());
		} while (!dis.endOfGroup());
	}
}
