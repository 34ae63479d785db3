package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

/**
 * Element: Unterstützte Sprachen
 */
public class UnterstuetzteSprachen1 extends Group
{
	/**
	 * Statt einer HBCI-Datengruppe liegt hier eine Elementfolge vor. 
	 * 
	 * @see hbci.parser.Group#parseGroup(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseGroup(HbciDataInputStream stream) throws HbciParserException
	{
		unterstuetzteSprache = new Vector();
		// One code is always read before the end check, so the list is never empty after parsing.
		// Values are stored as Integer objects.
		while (true) {
			int nextInt = stream.readInt();
			unterstuetzteSprache.addElement(new Integer(nextInt));
			if (stream.endOfGroup()) break;
		}
	}
	
	/**
	 * Liste von Integer.
	 */
	public Vector unterstuetzteSprache;
}
