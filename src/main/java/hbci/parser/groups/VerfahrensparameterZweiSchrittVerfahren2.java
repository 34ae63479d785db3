package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class VerfahrensparameterZweiSchrittVerfahren2 extends
		VerfahrensparameterZweiSchrittVerfahren
{
	
	public int maximaleLaengeDesRueckgabewertes;

	public int anzahlUnterstuetzterAktiverTanListen;
	
	public boolean mehrfachTanErlaubt;
	
	public String tanZeitUndDialogBezug;
	
	public String tanListennummerErforderlich;
	
	public boolean auftragsstornoErlaubt;
	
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
		// Same leading sequence as version 1 up to mehrfachTanErlaubt. Version 2 then reads the
		// time/dialog reference and list number as strings, a cancellation flag, and the two
		// challenge flags from the base class. All elements are mandatory.
		super.parseGroup(stream);
		nameDesZweiSchrittVerfahrens = stream.readString();
		maximaleLaengedesTanEingabewertes = stream.readInt();
		erlaubtesFormat = stream.readInt();
		textZurBelegungDesRueckgabewertes = stream.readString();
		maximaleLaengeDesRueckgabewertes = stream.readInt();
		anzahlUnterstuetzterAktiverTanListen = stream.readInt();
		mehrfachTanErlaubt = stream.readBoolean();
		tanZeitUndDialogBezug = stream.readString();

		tanListennummerErforderlich = stream.readString();
		auftragsstornoErlaubt = stream.readBoolean();
		
		challengeKlasseErforderlich = stream.readBoolean();
		challengeBetragErforderlich = stream.readBoolean();
	}
}
