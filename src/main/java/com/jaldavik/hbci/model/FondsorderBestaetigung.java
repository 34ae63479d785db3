/*
 * Turns the bank's reply to a fund order into the order model, built from one of two parsed
 * segment types, DIDOF or DIDFL. Both constructors copy the order fields inherited from Fondsorder
 * plus prices, fees, account holder, institute and euro equivalent. The DIDOF path also takes the
 * product group and risk class and, from segment version 2 on, an ex-ante PDF, explanations and
 * target market data. The two paths fill fondsangaben with different element types, so readers
 * must know which constructor built the instance.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Boersenkurs1;
import hbci.parser.groups.Fondsangaben;
import hbci.parser.groups.Fondsangaben1;
import hbci.parser.groups.Preislimit1;
import hbci.parser.segments.DIDFL;
import hbci.parser.segments.DIDFO2;
import hbci.parser.segments.DIDOF;
import hbci.parser.segments.DIDOF2;

import java.util.Vector;

import app.strings.StringTable;

public class FondsorderBestaetigung extends Fondsorder {

	public boolean erneutesSendenErforderlich;
	/**
	 * Holds Fondsangaben1 objects when built from DIDOF, and FondsangabenModel objects when built
	 * from DIDFL.
	 */
	public Vector fondsangaben;
	public Boersenkurs1 ruecknahmepreis;
	public Boersenkurs1 ausgabepreis;
	public String institutsname;
	public BDecimal ausgabeaufschlag;
	public BDecimal gegenwertInEuro;

	public String sonderfreigabegrund;

	public String bezeichnungProduktgruppe;
	public String bezeichnungRisikostufe;

	public byte[] exAntePdf;
	public Vector erlaeuterungen;
	public Vector zielMarktDaten;

	public FondsorderBestaetigung(DIDOF didof) {
		erneutesSendenErforderlich = didof.erneutesSendenErforderlich;
		auftragsidentifikation = didof.auftragsidentifikation;
		sonderfreigabegrund = didof.sonderfreigabegrund;
		ordernummer = didof.ordernummer;
		kennzeichenKaufVerkaufTausch = didof.kennzeichenKaufVerkaufTausch;
		// The vector is created on the first non-null entry, so a null, empty or all-null source
		// list leaves fondsangaben null; null entries are skipped.
		if (didof.fondsangaben != null) {
			for (int i = 0; i < didof.fondsangaben.size(); i++) {
				Fondsangaben1 fa = (Fondsangaben1) didof.fondsangaben.elementAt(i);
				if (fa != null) {
					if (this.fondsangaben == null) {
						this.fondsangaben = new Vector();
					}
					this.fondsangaben.addElement(fa);
				}
			}
		}
		ruecknahmepreis = didof.ruecknahmepreis;
		ausgabepreis = didof.ausgabepreis;
		betrag = didof.betrag;
		fondsanteile = didof.fondsanteile;
		// Only the limit value is set, and the currency of the new Preislimit1 stays at its
		// default.
		if (didof.preislimit != null) {
			preislimit = new Preislimit1();
			preislimit.wert = didof.preislimit;
		}
		terminlimit = didof.terminlimit;
		// A fresh Boolean with the same value is stored instead of the segment's own object.
		if (didof.gesamtbestand != null) {
			gesamtbestand = new Boolean(didof.gesamtbestand.booleanValue());
		}
		kennzeichenStammverrechnungskonto = didof.kennzeichenStammverrechnungskonto;
		abweichendeKontoverbindung = didof.abweichendeKontoverbindung;
		kontoinhaber = didof.kontoinhaber;
		institutsname = didof.institutsname;
		ausgabeaufschlag = didof.ausgabeaufschlag;
		gegenwertInEuro = didof.gegenwertInEuro;

		bezeichnungProduktgruppe = didof.bezeichnungProduktgruppe;
		bezeichnungRisikostufe = didof.bezeichnungRisikostufe;
		// From version 2 on, comparing the segment identifier with a string-table entry decides
		// whether the object is cast to DIDOF2 or DIDFO2. A segment whose runtime class does not
		// match the chosen cast throws ClassCastException, and a null segmentKennung throws
		// NullPointerException.
		if (didof.segmentVersion >= 2) {
			if (didof.segmentKennung.equals(StringTable.get(15775))) {
				DIDOF2 didof2 = (DIDOF2) didof;
				this.exAntePdf = didof2.exAntePdf;
				this.erlaeuterungen = didof2.erlaeuterungen;
				this.zielMarktDaten = didof2.zielMarktDaten;
			} else {
				DIDFO2 didfo2 = (DIDFO2) didof;
				this.exAntePdf = didfo2.exAntePdf;
				this.erlaeuterungen = didfo2.erlaeuterungen;
				this.zielMarktDaten = didfo2.zielMarktDaten;
			}
		}
	}

	/**
	 * Unlike the DIDOF path, this constructor leaves sonderfreigabegrund, product group, risk
	 * class, PDF, explanations and target market data null.
	 */
	public FondsorderBestaetigung(DIDFL didfl) {
		erneutesSendenErforderlich = didfl.erneutesSendenErforderlich;
		auftragsidentifikation = didfl.auftragsidentifikation;
		ordernummer = didfl.ordernummer;
		kennzeichenKaufVerkaufTausch = didfl.kennzeichenKaufVerkaufTausch;
		Vector fondsangaben2Vector = didfl.fondsangaben;
		// Here the vector is created whenever the source list is non-null, so an empty source
		// gives an empty vector. Every element is wrapped in a FondsangabenModel, and a null
		// element fails inside initWithSegment.
		if (fondsangaben2Vector != null) {
			int ca_elements = fondsangaben2Vector.size();
			fondsangaben = new Vector();
			for (int i = 0; i < ca_elements; i++) {
				Fondsangaben fondsangaben2 = (Fondsangaben) fondsangaben2Vector
						.elementAt(i);
				FondsangabenModel fondsangabenModel = new FondsangabenModel(
						fondsangaben2);
				this.fondsangaben.addElement(fondsangabenModel);
			}
		}
		ruecknahmepreis = didfl.ruecknahmepreis;
		ausgabepreis = didfl.ausgabepreis;
		betrag = didfl.betragDerTransaktion;
		fondsanteile = didfl.fondsanteile;
		if (didfl.preislimitWert != null) {
			preislimit = new Preislimit1();
			preislimit.wert = didfl.preislimitWert;
		}
		terminlimit = didfl.terminlimit;
		if (didfl.gesamtbestand != null) {
			gesamtbestand = new Boolean(didfl.gesamtbestand.booleanValue());
		}
		kennzeichenStammverrechnungskonto = didfl.kennzeichenStammverrechnungskonto;
		abweichendeKontoverbindung = didfl.abweichendeKontoverbindung;
		kontoinhaber = didfl.kontoinhaber;
		institutsname = didfl.institutsname;
		ausgabeaufschlag = didfl.ausgabeaufschlagAufRuecknahmepreis;
		gegenwertInEuro = didfl.gegenwertInEuro;
	}
}
