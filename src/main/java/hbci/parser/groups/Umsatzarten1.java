/*
 * Version 1 reads up to 64 strings into umsatzart and writes them back padded to 64 slots.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * HBCI-Element: Umsatzarten
 */
public class Umsatzarten1 extends Umsatzarten
{
	public static final int VERSION = 1;
	
	/**
	 * 
	 * @see hbci.parser.Group#parseGroup(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseGroup(HbciDataInputStream stream)
			throws HbciParserException
	{
		umsatzart = new java.util.Vector();
		int i = 0;
		// Stops at the group end or after 64 reads, whichever comes first; an empty group leaves
		// an empty vector.
		while (!stream.endOfGroup() && i < 64)
		{
			i++;
			if (!stream.endOfGroup())
			{
				umsatzart.addElement(stream.readString());
			}
		}
	}

	/**
	 * Schreibt die Umsatzarten und füllt mit Trennzeichen auf 64 Elemente auf.
	 */
	@Override
	public void writeGroup(HbciDataOutputStream stream)
	throws HbciParserException
	{
		for (int i = 0; umsatzart != null && i < umsatzart.size(); i++)
		{
			String currentString = (String) umsatzart.elementAt(i);
			if (currentString != null)
			{
				if (i > 0) stream.addGroupElementSeperator();
				stream.writeString(currentString);
			}
		}
		// Padding adds one separator for each slot the list does not fill. Example: three strings
		// write two separators between them plus 61 here, 63 separators giving 64 slots.
		int pausenlength = 64;
		if (umsatzart != null)
		{
			pausenlength -= umsatzart.size();
		}
		while (pausenlength > 0)
		{
			pausenlength--;
			stream.addGroupElementSeperator();
		}
	}
	
	
	/**
	 * liefert 1
	 */
	protected int getLastSetPropertyOrder()
	{
		return 1;
	}

}
