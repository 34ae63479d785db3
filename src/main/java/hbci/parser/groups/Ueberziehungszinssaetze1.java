package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Element: Ueberziehungszinssaetze
 */
public class Ueberziehungszinssaetze1 extends Group
{
	public String kennzeichenArtDerZinsaufstellung;

	public BDecimal kreditlinieWert;

	public String kreditlinieWaehrung;

	public BDecimal gesamtzins;

	public BDecimal sollueberziehungszins;

	public BDecimal ueberziehungszins;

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
		// Every element is optional. An omitted position leaves its field null and moves on to the
		// next element, so the check order must match the stream order.
		if (!stream.nextElementOmitted())
		{
			// Code and currency are read without escaping. The credit line and the three rates are
			// BDecimal values from readFloat.
			kennzeichenArtDerZinsaufstellung = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			kreditlinieWert = stream.readFloat();
		}
		if (!stream.nextElementOmitted())
		{
			kreditlinieWaehrung = stream.readStringWithoutEscaping();
		}
		if (!stream.nextElementOmitted())
		{
			gesamtzins = stream.readFloat();
		}
		if (!stream.nextElementOmitted())
		{
			sollueberziehungszins = stream.readFloat();
		}
		if (!stream.nextElementOmitted())
		{
			ueberziehungszins = stream.readFloat();
		}
	}
}
