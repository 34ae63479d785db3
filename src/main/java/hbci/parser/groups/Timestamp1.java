package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

/**
 * Date with an optional time. The date is always present; the time is parsed only if the group has
 * not ended after the date.
 */
public class Timestamp1 extends Group
{
	public HbciDate datum;

	public HbciTime uhrzeit;

	/**
	 * Methode, um eine Gruppe aus dem Datenstrom zu parsen.
	 * 
	 * @param stream
	 *            der Datenstrom, aus dem die Gruppe geparst werden soll
	 * @throws HbciParserException
	 *             wenn beim Parsen ein Fehler aufgetreten ist
	 */
	@Override
	public void parseGroup(HbciDataInputStream stream)
			throws HbciParserException
	{
		datum = stream.readDate();
		if (!stream.endOfGroup())
		{
			uhrzeit = stream.readTime();
		}
	}

	@Override
	public void writeGroup(HbciDataOutputStream stream)
			throws HbciParserException
	{
		stream.writeString(datum.toHbciString());

		// A separator and time are written only when the time is set, so a date-only stamp ends
		// without a trailing separator.
		boolean doWriteUhrzeit = getLastSetPropertyOrder() > 1;
		
		if (doWriteUhrzeit) {
			stream.addGroupElementSeperator();
			if (uhrzeit != null) {
				stream.writeString(uhrzeit.toHbciString());
			}
		}
	}

	/**
	 * Position of the last set element: 2 with a time, otherwise 1.
	 */
	protected int getLastSetPropertyOrder()
	{
		if (uhrzeit != null) {
			return 2;
		}
		else {
			return 1;
		}
	}
}
