package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class VerfahrensparameterZweiSchrittVerfahren1 extends
		VerfahrensparameterZweiSchrittVerfahren
{
	
	public int maximaleLaengeDesRueckgabewertes;

	public int anzahlUnterstuetzterAktiverTanListen;
	
	public boolean mehrfachTanErlaubt;
	
	public boolean tanZeitversetztDialoguebergreifendErlaubt;
	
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
		// After the base elements, all version-1 elements are mandatory and read in this fixed
		// order. The challenge flags declared in the base class are never read here and stay
		// false.
		super.parseGroup(stream);
		nameDesZweiSchrittVerfahrens = stream.readString();
		maximaleLaengedesTanEingabewertes = stream.readInt();
		erlaubtesFormat = stream.readInt();
		textZurBelegungDesRueckgabewertes = stream.readString();
		maximaleLaengeDesRueckgabewertes = stream.readInt();
		anzahlUnterstuetzterAktiverTanListen = stream.readInt();
		mehrfachTanErlaubt = stream.readBoolean();
		tanZeitversetztDialoguebergreifendErlaubt = stream.readBoolean();
	}
}
