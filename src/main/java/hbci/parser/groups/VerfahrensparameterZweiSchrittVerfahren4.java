/*
 * Parses version 4 of the two-step procedure parameters. The superclass parser runs first, then
 * this method reads the remaining elements strictly in stream order into its own and inherited
 * fields. Any change in the order of reads shifts every later element into the wrong field.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * TAN-Verfahren-Updat-Gruppen 
 * Parameter Zwei-Schritt-Verfahren Version 4
 */
public class VerfahrensparameterZweiSchrittVerfahren4 extends VerfahrensparameterZweiSchrittVerfahren {
	/**
	 * Steuerung ZKA-TAN-Verfahren.
	 * 1:HHD-DC; 2:HHD-TC; snt:unbenutzt 
	 */
	public String zkaTanVerfahren;

	/**
	 * Nummer der verwendeten Version
	 * des (nachfolgenden) ZKA-TAN-Verfahrens 
	 */
	public String versionZkaTanVerfahren;
	
	/**
	 * 64
	 */
	public int maximaleLaengeDesRueckgabewertes;

	/**
	 * 2
	 */
	public int anzahlUnterstuetzterAktiverTanListen;

	/**
	 * j
	 */
	public boolean mehrfachTanErlaubt;

	/**
	 * snt: kein Eintrag
	 */
	public String tanZeitUndDialogBezug;
	
	/**
	 * snt: kein Eintrag
	 */
	public String tanListennummerErforderlich;

	/**
	 * n
	 */
	public boolean auftragsstornoErlaubt;

	/**
	 * n
	 */
	public boolean smsAbbuchungskontoErforderlich;
	
	/**
	 * n 
	 */
	public boolean challengeStrukturiert;

	/**
	 * snt: kein Eintrag
	 */
	public String verfahrenInitialisierungsmodus;

	public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
		// Consumes the leading elements of the group, so the reads below start right after them.
		super.parseGroup(inStream);
		zkaTanVerfahren = inStream.readString(); //  Steuerung TAN-Verfahren-ZKA
		versionZkaTanVerfahren = inStream.readString(); // Version TAN-Verfahren-ZKA
		// These assignments fill fields declared in a superclass, interleaved with this class's
		// own fields in the order the elements arrive.
		nameDesZweiSchrittVerfahrens = inStream.readString();
		maximaleLaengedesTanEingabewertes = inStream.readInt();
		erlaubtesFormat = inStream.readInt();
		textZurBelegungDesRueckgabewertes = inStream.readString();
		maximaleLaengeDesRueckgabewertes = inStream.readInt();
		anzahlUnterstuetzterAktiverTanListen = inStream.readInt();
		// The flags in this group, from here through challengeStrukturiert, are read with
		// readBoolean, so each element must be in the boolean form that readBoolean accepts.
		mehrfachTanErlaubt = inStream.readBoolean();
		tanZeitUndDialogBezug = inStream.readString();
		tanListennummerErforderlich = inStream.readString();
		auftragsstornoErlaubt = inStream.readBoolean();
		smsAbbuchungskontoErforderlich = inStream.readBoolean();
		// The two challenge flags are inherited fields, placed between two fields of this class.
		challengeKlasseErforderlich = inStream.readBoolean();
		challengeBetragErforderlich = inStream.readBoolean();
		challengeStrukturiert = inStream.readBoolean();
		verfahrenInitialisierungsmodus = inStream.readString();
		bezeichnungDesTanMediumsErforderlich = inStream.readString();
		anzahlUnterstuetzterAktverTanMedien = inStream.readInt();
	}
}
