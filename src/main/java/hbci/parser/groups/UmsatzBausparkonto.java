package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

/**
 * Element: Umsatz_Bausparkonto
 */
public class UmsatzBausparkonto extends Group
{
	public String betragDerBuchung;

	public String sollHabenKennzeichen;

	public HbciDate wertstellungsdatum;

	public HbciDate buchungsdatum;

	public String buchungstext;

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
		// Amount and debit/credit flag are mandatory; the amount is kept as a string. The three
		// trailing elements are read only until the group ends, and any not reached stay null.
		betragDerBuchung = stream.readString();
		sollHabenKennzeichen = stream.readString();
		if (!stream.endOfGroup())
		{
			wertstellungsdatum = stream.readDate();
		}
		if (!stream.endOfGroup())
		{
			buchungsdatum = stream.readDate();
		}
		if (!stream.endOfGroup())
		{
			buchungstext = stream.readString();
		}
	}
}
