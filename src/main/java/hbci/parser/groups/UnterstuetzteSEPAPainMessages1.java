/*
 * Reads the SEPA format strings until the group ends and writes them back in the same order.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

/**
 * Element: Unterstützte SEPA-Pain-Messages
 */
public class UnterstuetzteSEPAPainMessages1 extends Group
{
	/**
	 * Liste von Strings. SEPA-Formate, die das Kreditinstitut
	 * unterstützt
	 */
	public Vector unterstuetzteSEPADatenformate;

	/**
	 * 
	 * @see hbci.parser.Group#parseGroup(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseGroup(HbciDataInputStream stream)
			throws HbciParserException
	{
		unterstuetzteSEPADatenformate = new Vector();
		// A group that has already ended gives an empty vector, not null.
		while (!stream.endOfGroup())
		{
			unterstuetzteSEPADatenformate.addElement(stream.readString());
		}
	}

	@Override
	public void writeGroup(HbciDataOutputStream stream)
			throws HbciParserException
	{
		// A null or empty list writes nothing; otherwise separators go only between entries.
		// Example: two formats write the first, one separator, then the second, with no trailing
		// separator.
		if (unterstuetzteSEPADatenformate != null
				&& unterstuetzteSEPADatenformate.size() != 0)
		{
			for (int i = 0; i < unterstuetzteSEPADatenformate.size(); i++)
			{
				stream.writeString((String) unterstuetzteSEPADatenformate
						.elementAt(i));
				if (i < unterstuetzteSEPADatenformate.size() - 1)
				{
					stream.addGroupElementSeperator();
				}
			}
		}
	}

}
