package com.jaldavik.smob.hbci.swift;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.groups.Betrag1;

import java.util.Vector;

import app.strings.StringTable;

/**
 * <p>
 * Represents a financial instrument in a MT571 SWIFT block. Entries of this
 * class are held in the
 * {@linkplain com.jaldavik.smob.hbci.swift.DepotGenl#financialInstruments financialInstruments}
 * of the MT571 block.
 * </p>
 */
public class DepotFin {
	/**
	 * version starts at 1 and nothing here changes it.
	 */
	public int version = 1;

	/**
	 * Returns the ISIN.
	 */
	public String getIsin() {
		return isin;
	}

	/**
	 * Returns the WKN.
	 */
	public String getWkn() {
		return wkn;
	}

	/**
	 * Returns the name lines of the security.
	 */
	public String[] getBezeichnung() {
		return bezeichnung;
	}

	/**
	 * Returns the Preisart.
	 */
	public String getPreisArt() {
		return preisArt;
	}

	/**
	 * Returns the price of the security.
	 */
	public String getPreis() {
		return preis;
	}

	/**
	 * Returns the currency of "Preis".
	 */
	public String getPreisWaehrung() {
		return preisWaehrung;
	}

	/**
	 * Returns the Ort.
	 */
	public String getOrt() {
		return ort;
	}

	/**
	 * Returns the Ort-Zusatz.
	 */
	public String getOrtZusatz() {
		return ortZusatz;
	}

	/**
	 * Returns the notation date as string.
	 */
	public String getNotierungsDatum() {
		return notierungsDatum;
	}

	/**
	 * Returns the unit type of the total quantity.
	 */
	public String getstueckzahlTyp() {
		return stueckzahlTyp;
	}

	/**
	 * Returns the total quantity as string.
	 */
	public String getGesamtSaldo() {
		return gesamtSaldo;
	}

	/**
	 * Anzahl der aufgelaufenen Tage.
	 */
	public String getAnzahlTage() {
		return anzahlTage;
	}

	/**
	 * Returns "depotWert".
	 */
	public Betrag1 getDepotWert() {
		return depotWert;
	}

	/**
	 * Returns the second depot value.
	 */
	public Betrag1 getDepotWert2() {
		return depotWert2;
	}

	/**
	 * Returns the accrued interest.
	 */
	public Betrag1 getStueckZinsBetrag() {
		return stueckZinsBetrag;
	}

	/**
	 * Returns the second accrued interest amount.
	 */
	public Betrag1 getStueckZinsBetrag2() {
		return stueckZinsBetrag2;
	}

	/**
	 * Returns the exchange rate.
	 */
	public ExchangeRate getKurs() {
		return kurs;
	}

	/**
	 * Returns the depot currency.
	 */
	public String getDepotWaehrung() {
		return depotWaehrung;
	}

	/**
	 * Returns the wpArtGD195, to be compared with GD 195.
	 */
	public String getWertpapierArt() {
		return wpArtGD195;
	}

	/**
	 * Returns the "Branchenschluessel", to be compared with GD 200.
	 */
	public String getBranchenSchluessel() {
		return branchenschluesselGD200;
	}

	/**
	 * Returns the country code of the issuer.
	 */
	public String getEmitLand() {
		return emitLand;
	}

	/**
	 * Returns the purchase date as string.
	 */
	public String getKaufDatum() {
		return kaufDatum;
	}

	/**
	 * Returns the due date as string.
	 */
	public String getFaelligkeitsDatum() {
		return faelligkeitsDatum;
	}

	/**
	 * Returns the Einstandspreis (ordering price).
	 */
	public Betrag1 getEinstandsPreis() {
		return einstandsPreis;
	}

	/**
	 * Returns the interest rate as string.
	 */
	public String getZinssatz() {
		return zinssatz;
	}

	/**
	 * Package-private, so only code in this package creates positions; MT571Parser makes one for
	 * each field 35H.
	 */
	DepotFin() {
		// nothing to do
	}

	public String isin;

	public String wkn;

	/**
	 * Starts as an empty array so toString can join it before field 35B arrives; parse35B replaces
	 * it with one element holding the text after the identifier.
	 */
	public String[] bezeichnung = {};
	public String preisArt;
	/**
	 * Set by field 33B and by field 32H; whichever of them comes later in the message wins.
	 */
	public String preis;
	public String preisWaehrung;
	public boolean preisInProzent;
	public String ort;
	public String ortZusatz;
	public String notierungsDatum;
	/**
	 * Filled from field 35H: the unit part of the parsed amount becomes stueckzahlTyp, and its
	 * value, as text, becomes gesamtSaldo.
	 */
	public String stueckzahlTyp;
	public String gesamtSaldo;
	public Vector<DepotSubbal> subbalances = new Vector<>();
	/**
	 * Set from the first three characters of field 34G or 34H only when they are digits; otherwise
	 * it stays null.
	 */
	public String anzahlTage;
	public Betrag1 depotWert;
	public Betrag1 depotWert2;
	/**
	 * Field 34G stores a debit amount here and field 34H a credit amount.
	 */
	public Betrag1 stueckZinsBetrag;
	public Betrag1 stueckZinsBetrag2;
	/**
	 * Only the rate is filled from field 36; both currencies keep the ExchangeRate constructor
	 * defaults.
	 */
	public ExchangeRate kurs;
	public String depotWaehrung;
	public String wpArtGD195;
	public String branchenschluesselGD200;
	public String emitLand;
	public String kaufDatum;
	public String faelligkeitsDatum;
	public Betrag1 einstandsPreis;
	public String zinssatz;

	@Override
	public String toString() {
		// String fields that were never set print as "null". The Betrag1 and ExchangeRate fields
		// are checked and print as empty text.
		StringBuilder r = new StringBuilder(
				StringTable.get(3573))
				.append(isin)
				.append("\nWKN: ")
				.append(wkn)
				.append("\nBezeichnung: ")
				.append(HbciStringUtils.arrayToStringWithSep(bezeichnung,
						", "))
				.append("\nPreisart: ").append(preisArt)
				.append("\nPreis: ").append(preis)
				.append("\nPreiswaehrung: ").append(preisWaehrung)
				.append("\nOrt: ").append(ort)
				.append("\nOrtzusatz:  ").append(ortZusatz)
				.append("\nNotierungsdatum:  ").append(notierungsDatum)
				.append("\nStueckzahlTyp:  ").append(stueckzahlTyp)
				.append("\nGesamtsaldo:  ").append(gesamtSaldo);
		r.append("\n\nUntersalden:");
		// Writes "keine" when no subbalances are present.
		if (subbalances.size() > 0) {
			for (int i = 0; i < subbalances.size(); i++) {
				r.append(subbalances.elementAt(i));
				if (i < subbalances.size() - 1)
					r.append("\n----------------------------------------------------");
			}
		} else
			r.append("keine");
		r.append("\n\nAnzahl der aufgelaufenen Tage: ").append(anzahlTage)
				.append("\nDepotwert: ")
				.append(depotWert != null ? depotWert.toString() : "")
				.append("\nDepotwert2: ")
				.append(depotWert2 != null ? depotWert2.toString() : "")
				.append("\nStueckZinsBetrag: ")
				.append(stueckZinsBetrag != null ? stueckZinsBetrag.toString()
						: "")
				.append("\nStueckZinsBetrag2: ")
				.append(stueckZinsBetrag2 != null ? stueckZinsBetrag2
						.toString() : "")
				.append("\nWechselkurs: ")
				.append(kurs != null ? kurs.toString() : "")
				.append("\nDepot W\u00e4hrung: ").append(depotWaehrung)
				.append("\nWertpapierart: ").append(wpArtGD195)
				.append("\nBranchenschl\u00fcssel: ").append(branchenschluesselGD200)
				.append("\nLand des Emmittenten: ").append(emitLand)
				.append("\nKaufdatum: ")
				.append(HBCI.formatDate(kaufDatum))
				.append("\nF\u00fclligkeitsdatum: ")
				.append(HBCI.formatDate(faelligkeitsDatum))
				.append("\nEinstandspreis: ")
				.append(einstandsPreis != null ? einstandsPreis.toString() : "")
				.append("\nZinssatz: ").append(zinssatz);
		return r.toString();
	}
}
