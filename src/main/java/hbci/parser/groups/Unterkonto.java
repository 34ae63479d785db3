/*
 * Reads a sub-account of a fund savings plan as twelve text elements in a fixed order. Each
 * element is first checked with nextElementOmitted; when it is omitted its field stays null and
 * the next check follows, so any subset may be present. Some fields use readStringWithoutEscaping
 * and the rest readString, and the choice is made field by field.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Element: Unterkonto
 */
public class Unterkonto extends Group
{
	public String ansparfondsKontDepotnummer;

	public String ansparfondsProduktnummer;

	public String ansparfondsUnterkontomerkmal;

	public String ansparfondsIsin;

	public String ansparfondsBezeichnung;

	public String ansparfondsBestand;

	public String ansparfondsBestandInStueck;

	public String vertragsartCodiert;

	public String vertragsartKurzbeschreibung;

	public String ansparfondsRuecknahmepreis;

	public String ansparfondsFondswaehrung;

	public String ansparfondsRuecknahmepreisInEuro;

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
		// All twelve fields follow this check-then-read pattern; the blocks must stay in stream
		// order, because dropping or moving one would shift every later field onto the wrong
		// element.
		if (!stream.nextElementOmitted())
		{
			ansparfondsKontDepotnummer = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsProduktnummer = stream.readString();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsUnterkontomerkmal = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsIsin = stream.readString();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsBezeichnung = stream.readString();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsBestand = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsBestandInStueck = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			vertragsartCodiert = stream.readString();
		}
		if (!stream.nextElementOmitted())
		{
			vertragsartKurzbeschreibung = stream.readString();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsRuecknahmepreis = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			ansparfondsFondswaehrung = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			// The last element is read like the others, and nothing after it is consumed.
			ansparfondsRuecknahmepreisInEuro = stream
					.readStringWithoutEscaping();
		}
	}
}
