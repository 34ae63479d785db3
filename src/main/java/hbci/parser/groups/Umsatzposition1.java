/*
 * Reads and writes version 1 of a fund transaction position: the account id, ISIN and name always
 * come first, followed by up to three optional elements. getLastSetPropertyOrder tells writeGroup
 * how far to write, so absent trailing elements get no separators.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Element: Umsatzposition
 */
public class Umsatzposition1 extends Umsatzposition
{
	public static final int VERSION = 1;

	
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
		// The account id is always parsed as Fondskontokennung3.
		fondskontokennung = new Fondskontokennung3();
		fondskontokennung.parseGroup(stream);
		isin = stream.readString();
		gattungsbezeichnung = stream.readString();
		// Each optional element is read only while the group has not ended; any element that is
		// not read stays null.
		if (!stream.endOfGroup())
		{
			ausgabeaufschlagAufRuecknahmepreis = stream.readFloat();
		}
		if (!stream.endOfGroup())
		{
			buchungsschluessel = stream.readString();
		}
		if (!stream.endOfGroup())
		{
			fondswaehrung = stream.readString();
		}
	}

	@Override
	public void writeGroup(HbciDataOutputStream stream)
	throws HbciParserException
	{
		fondskontokennung.writeGroup(stream);
		stream.addGroupElementSeperator();
		stream.writeString(isin);
		stream.addGroupElementSeperator();
		stream.writeString(gattungsbezeichnung);
		
		int lastSetPropertyOrder = getLastSetPropertyOrder();
		
		boolean doMoreWrites = lastSetPropertyOrder > 3;
		
		// Each step writes a separator, writes the value only if it is non-null, and goes on only
		// if a later element is set. Example: with only buchungsschluessel set the order is 5,
		// giving an empty surcharge, then the key, and nothing for the currency.
		if (doMoreWrites) {
			stream.addGroupElementSeperator();
			doMoreWrites = (lastSetPropertyOrder > 4);
			if (ausgabeaufschlagAufRuecknahmepreis != null) {
				stream.writeString(ausgabeaufschlagAufRuecknahmepreis.toHBCI());
			}
		}
		
		if (doMoreWrites) {
			stream.addGroupElementSeperator();
			doMoreWrites = (lastSetPropertyOrder > 5);
			if (buchungsschluessel != null) stream.writeString(buchungsschluessel);
		}
		
		if (doMoreWrites) {
			stream.addGroupElementSeperator();
			if (fondswaehrung != null) stream.writeString(fondswaehrung);
		}
	}
	
	/**
	 * Liefert die Position des letzten gesetzten Elements (mindestens 3).
	 */
	protected int getLastSetPropertyOrder()
	{
		if (fondswaehrung != null)
		{
			return 6;
		}
		else if (buchungsschluessel != null)
		{
			return 5;
		}
		else if (ausgabeaufschlagAufRuecknahmepreis != null)
		{
			return 4;
		}
		else
		{
			return 3;
		}
	}
	
}
