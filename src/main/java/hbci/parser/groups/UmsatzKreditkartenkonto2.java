/*
 * Parses one credit-card transaction from the stream. The fixed part runs from who made it, three
 * dates and the original amount, through the conversion rate and the booked amount, to four
 * description slots, the country code and the settled flag. The five trailing references are
 * optional: each is read only while the group has not ended, so a group that stops early leaves
 * the rest null.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

import java.util.Vector;

/**
 * Element: Umsatz_Kreditkartenkonto
 */
public class UmsatzKreditkartenkonto2 extends Group
{
	public String umsatzGetaetigtVon;

	public HbciDate belegDatum;

	public HbciDate buchungsDatum;

	public HbciDate wertstellungsDatum;

	/**
	 * Betrag (Inland) / Originalbetrag (Auslandsbuchung)
	 */
	public BetragMitSollHabenKennung1 originalBetrag;

	public String umrechnungskurs;

	/**
	 * Betrag in Abrechnungswährung der Kreditkarte
	 */
	public BetragMitSollHabenKennung1 buchungsBetrag;

	/**
	 * Transaktionsbeschreibungen (Transaktionsbeschreibung2, max. 4)
	 */
	public Vector transaktionsBeschreibung;

	/**
	 * Länderkennzeichen / Ort der Buchung
	 */
	public int laenderKennzeichen;

	public boolean umsatzAbgerechnet;
	
	/**
	 * Buchungsreferenz
	 */
	public String buchungsReferenz;

	/**
	 * Gebührenschlüssel
	 */
	public String gebuehrenSchluessel;

	/**
	 * Abrechnungskennzeichen
	 */
	public String abrechnungsKennzeichen;

	/**
	 * GAA-Buchungsreferenz
	 */
	public String gaaBuchungsReferenz;

	/**
	 * AEE-Buchungsreferenz
	 */
	public String aeeBuchungsReferenz;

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
		umsatzGetaetigtVon = stream.readString();
		belegDatum = stream.readDate();
		buchungsDatum = stream.readDate();
		wertstellungsDatum = stream.readDate();
		originalBetrag = new BetragMitSollHabenKennung1();
		originalBetrag.parseGroup(stream);
		umrechnungskurs = stream.readString();
		buchungsBetrag = new BetragMitSollHabenKennung1();
		buchungsBetrag.parseGroup(stream);
		// All four slots are parsed in every case, and only those whose grundtext comes back
		// non-null are kept, so the vector holds zero to four entries. Example: slots filled,
		// empty, filled, empty give two entries.
		transaktionsBeschreibung = new Vector(4);
		Transaktionsbeschreibung2 transaktionsbeschreibung = new Transaktionsbeschreibung2();
		for (int i = 0; i < 4; i++)
		{
			transaktionsbeschreibung.parseGroup(stream);
			if (transaktionsbeschreibung.grundtext != null)
			{
				transaktionsBeschreibung.addElement(transaktionsbeschreibung);
				// A new instance is made only after one is stored; an unused instance is reused
				// for the next slot, since parseGroup overwrites both of its fields.
				transaktionsbeschreibung = new Transaktionsbeschreibung2();
			}
		}
		laenderKennzeichen = stream.readInt();
		umsatzAbgerechnet = stream.readBoolean();
		if (!stream.endOfGroup())
		{
			buchungsReferenz = stream.readString();
		}
		if (!stream.endOfGroup())
		{
			gebuehrenSchluessel = stream.readString();
		}
		if (!stream.endOfGroup())
		{
			abrechnungsKennzeichen = stream.readString();
		}
		if (!stream.endOfGroup())
		{
			gaaBuchungsReferenz = stream.readString();
		}
		if (!stream.endOfGroup())
		{
			aeeBuchungsReferenz = stream.readString();
		}
	}
}
