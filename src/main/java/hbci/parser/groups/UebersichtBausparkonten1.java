/*
 * Reads one overview entry for a building-savings contract from the stream in a fixed order: six
 * strings, two nested Betrag1 amounts, an int, a string, another int, a nested Saldo2 balance, one
 * more string and two booleans. No element is checked for being omitted, so each read takes
 * whatever element comes next.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Element: Uebersicht Bausparkonten
 */
public class UebersichtBausparkonten1 extends Group
{

	public String namenszeileVertragsinhaber;

	public String vertragsinhaberKennzeichen;

	public String vertragsnummer;

	public String mixkettennummer;

	public String bauspartarifname;

	public String bauspartarifcode;

	public Betrag1 bausparsumme;

	public Betrag1 kontosumme;

	public int bausparkontoart;

	public String kreditbezeichnung;

	public int bausparvertragszustand;

	public Saldo2 kontostand;

	public String bemerkungenKurz;

	public boolean detailsVorhanden;

	public boolean umsaetzeVorhanden;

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
		namenszeileVertragsinhaber = stream.readString();
		vertragsinhaberKennzeichen = stream.readString();
		vertragsnummer = stream.readString();
		mixkettennummer = stream.readString();
		bauspartarifname = stream.readString();
		bauspartarifcode = stream.readString();
		// Each nested group gets a fresh instance and parses from the same stream position, so
		// after it returns the stream stands at the element that follows that group.
		bausparsumme = new Betrag1();
		bausparsumme.parseGroup(stream);
		kontosumme = new Betrag1();
		kontosumme.parseGroup(stream);
		bausparkontoart = stream.readInt();
		kreditbezeichnung = stream.readString();
		bausparvertragszustand = stream.readInt();
		kontostand = new Saldo2();
		kontostand.parseGroup(stream);
		bemerkungenKurz = stream.readString();
		// The two flags close the group, and nothing after them is read.
		detailsVorhanden = stream.readBoolean();
		umsaetzeVorhanden = stream.readBoolean();
	}
}
