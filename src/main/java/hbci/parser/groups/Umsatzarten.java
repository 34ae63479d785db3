/*
 * Abstract base for the Umsatzarten group that holds the shared umsatzart list; parsing and
 * writing both throw HbciParserException here, so a subclass must override them before it can be
 * used.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

import app.strings.StringTable;

/**
 * HBCI-Element: Umsatzarten
 */
public abstract class Umsatzarten extends Group
{

	/**
	 * Liste der Umsatzarten (Strings).
	 */
	public Vector umsatzart;

	/**
	 * 
	 * @see hbci.parser.Group#parseGroup(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseGroup(HbciDataInputStream stream)
			throws HbciParserException
	{
		// The message is a looked-up text followed by the concrete class name.
		throw new HbciParserException(StringTable.lookup(8183) +getClass().getName());
	}

	/**
	 * @throws HbciParserException nicht implementiert
	 */
	@Override
	public void writeGroup(HbciDataOutputStream stream)
			throws HbciParserException
	{
		throw new HbciParserException("Method writeGroup() is "
				+ " not implemented" + " for this group " + getClass().getName());
	}
	
}
