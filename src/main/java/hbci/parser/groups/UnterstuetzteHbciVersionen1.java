/*
 * Reads the supported HBCI versions as ints into a ten-slot buffer, then copies them into an array
 * of exact length.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Element: Unterstützte HBCI-Versionen
 */
public class UnterstuetzteHbciVersionen1 extends Group
{
	/**
	 * Liste von Ints. Versionen des HBCI, die vom Kreditinstitut
	 * unterstützt werden.
	 */
	public int[] unterstuetzteHbciVersion;
	
	/**
	 * 
	 * 
	 * @see hbci.parser.Group#parseGroup(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseGroup(HbciDataInputStream stream) throws HbciParserException
	{
		int[] currentVals= new int[10];
		int i = 0;
		boolean finished = false;
		while (!finished)
		{
			// One int is read before the group end is checked, so the value that ends the group is
			// stored too. Example: three versions give i = 3.
			int nextInt = stream.readInt();
			if (stream.endOfGroup())
			{
				finished = true;
			}
			currentVals[i] = nextInt;
			i++;
		}
		
		unterstuetzteHbciVersion = new int[i];
		for (int j = 0; j < unterstuetzteHbciVersion.length; j++)
		{
			unterstuetzteHbciVersion[j] = currentVals[j];
		}
		
	}
}
