package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Verfahrensparameter 2 Schritt Verfahren
 */
public abstract class VerfahrensparameterZweiSchrittVerfahren extends Group
{

	public String sicherheitsfunktionKodiert;

	public int tanProzess;

	public String technischeIdentifikationTanVerfahren;

	public String nameDesZweiSchrittVerfahrens;

	public int maximaleLaengedesTanEingabewertes;

	public int erlaubtesFormat;

	public String textZurBelegungDesRueckgabewertes;

	public int anzahlUnterstuetzterAktverTanMedien;

	public String bezeichnungDesTanMediumsErforderlich;

	public boolean challengeKlasseErforderlich;

	public boolean challengeBetragErforderlich;
	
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
		// Only the three leading elements are read here. Version subclasses call this first and
		// then read the rest, so the stream must be positioned after these three.
		sicherheitsfunktionKodiert = stream.readStringWithoutEscaping();
		tanProzess = stream.readInt();
		technischeIdentifikationTanVerfahren = stream.readString();
	}

}
