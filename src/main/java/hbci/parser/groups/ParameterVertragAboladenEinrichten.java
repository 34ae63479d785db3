/*
 * The do-while takes the first card type unconditionally, then continues until the group ends,
 * appending to the list created with the object.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterVertragAboladenEinrichten extends Group {
	
	public Vector<String> zulaessigeKartenarten = new Vector<String>();
	
	public void parseGroup(HbciDataInputStream dis)
			throws HbciParserException {
		do {
			this.zulaessigeKartenarten.addElement(dis.readString());
		} while (!dis.endOfGroup());
	}
}
