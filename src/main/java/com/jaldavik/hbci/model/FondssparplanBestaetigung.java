/*
 * Builds a confirmation record for a fund savings plan from one of six parsed segment types, with
 * one constructor per type. Each constructor copies the segment's public fields into the fields
 * declared here and into fields inherited from Fondssparplan. Decimal amounts are turned into
 * strings, and any field a segment type does not carry is left null. For four of the segment
 * types, fields that exist only from segment version 2 on are read by downcasting to the matching
 * version-2 class. After construction the object is a plain holder, read and changed only through
 * its getters and setters.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung;
import hbci.parser.groups.Vertragsart;
import hbci.parser.segments.DIDEF;
import hbci.parser.segments.DIDEF2;
import hbci.parser.segments.DIDFB;
import hbci.parser.segments.DIDFC;
import hbci.parser.segments.DIDFE;
import hbci.parser.segments.DIDFE2;
import hbci.parser.segments.DIDFP;
import hbci.parser.segments.DIDFP2;
import hbci.parser.segments.DIDPF;
import hbci.parser.segments.DIDPF2;

import java.util.Vector;

/**
 * The constructors also fill fields they do not declare here, such as auftragsidentifikation,
 * isin, betragDerTransaktion and the execution dates; these come from Fondssparplan. The class
 * declares no no-argument constructor, so every instance starts from a parsed segment.
 */
public class FondssparplanBestaetigung extends Fondssparplan {
	/**
	 * Boxed, so it can stay null; the DIDFB constructor never assigns it.
	 */
	private Boolean erneutesSendenErforderlich;
	/**
	 * Filled by the DIDPF, DIDFP, DIDEF and DIDFE constructors; the DIDFC and DIDFB constructors
	 * leave it null.
	 */
	private String sonderfreigabegrund;
	private Fondskontokennung fondskontokennung;
	private String gattungsbezeichnung;
	/**
	 * Protected, unlike the private fields around it, so subclasses can reach it directly; every
	 * constructor assigns it from its segment.
	 */
	protected Integer zeitraumDynamisierung;

	private String institutsname;
	/**
	 * Copied, together with the first name below, by every constructor except the DIDFB one.
	 */
	private String auftraggeber1Name;
	private String auftraggeber1Vorname;

	/**
	 * Held as text: the constructors convert the segment's BDecimal with toString only when it is
	 * non-null. Null here therefore means either that the segment had no value or that the DIDFC
	 * or DIDFB constructor built the object.
	 */
	private String gegenwertInEuro;
	/**
	 * Set, together with bezeichnungRisikostufe, only by the DIDPF, DIDFP, DIDEF and DIDFE
	 * constructors.
	 */
	private String bezeichnungProduktgruppe;
	private String bezeichnungRisikostufe;

	// Segment ab Version 2
	public byte[] exAntePdf;
	/**
	 * Both this field and zielMarktDaten are raw Vectors, so their element types are whatever the
	 * version-2 segment stored. Like exAntePdf, they stay null unless the source segment reports
	 * version 2 or higher.
	 */
	public Vector erlaeuterungen;
	public Vector zielMarktDaten;

	/**
	 * Set only by the DIDFB constructor, as are the contract type fields and the three Kennzeichen
	 * flags below it; every other constructor leaves them null.
	 */
	private String fondswaehrung;
	private Vertragsart vertragsart;
	private String vertragsunterart;
	private Boolean kennzeichenAnteiligeRate;
	private Boolean kennzeichenFoerderstufenAnpassung;
	private Boolean kennzeichenZahlungsperiodeBetrag;
	/**
	 * Text form of the segment's BDecimal. Only the DIDPF and DIDFP constructors fill it, so
	 * confirmations built from DIDEF, DIDFE, DIDFC or DIDFB hold null unless the setter is called.
	 */
	private String ausgabeaufschlagAufDenRuecknahmepreis;

	/**
	 * Returns the stored array reference itself, so changes the caller makes to its contents show
	 * up in this object.
	 */
	public byte[] getExAntePdf() {
		return exAntePdf;
	}

	public void setExAntePdf(byte[] exAntePdf) {
		this.exAntePdf = exAntePdf;
	}

	public Vector getErlaeuterungen() {
		return erlaeuterungen;
	}

	public void setErlaeuterungen(Vector erlaeuterungen) {
		this.erlaeuterungen = erlaeuterungen;
	}

	public Vector getZielMarktDaten() {
		return zielMarktDaten;
	}

	public void setZielMarktDaten(Vector zielMarktDaten) {
		this.zielMarktDaten = zielMarktDaten;
	}

	public Boolean getErneutesSendenErforderlich() {
		return erneutesSendenErforderlich;
	}

	public void setErneutesSendenErforderlich(Boolean erneutesSendenErforderlich) {
		this.erneutesSendenErforderlich = erneutesSendenErforderlich;
	}

	public String getSonderfreigabegrund() {
		return sonderfreigabegrund;
	}

	public void setSonderfreigabegrund(String sonderfreigabegrund) {
		this.sonderfreigabegrund = sonderfreigabegrund;
	}

	public Fondskontokennung getFondskontokennung() {
		return fondskontokennung;
	}

	public void setFondskontokennung(Fondskontokennung fondskontokennung) {
		this.fondskontokennung = fondskontokennung;
	}

	public String getGattungsbezeichnung() {
		return gattungsbezeichnung;
	}

	public void setGattungsbezeichnung(String gattungsbezeichnung) {
		this.gattungsbezeichnung = gattungsbezeichnung;
	}

	public String getAusgabeaufschlagAufDenRuecknahmepreis() {
		return ausgabeaufschlagAufDenRuecknahmepreis;
	}

	public void setAusgabeaufschlagAufDenRuecknahmepreis(
		String ausgabeaufschlagAufDenRuecknahmepreis) {
		this.ausgabeaufschlagAufDenRuecknahmepreis = ausgabeaufschlagAufDenRuecknahmepreis;
	}

	public String getInstitutsname() {
		return institutsname;
	}

	public void setInstitutsname(String institutsname) {
		this.institutsname = institutsname;
	}

	public String getAuftraggeber1Name() {
		return auftraggeber1Name;
	}

	public void setAuftraggeber1Name(String auftraggeber1Name) {
		this.auftraggeber1Name = auftraggeber1Name;
	}

	public String getAuftraggeber1Vorname() {
		return auftraggeber1Vorname;
	}

	public void setAuftraggeber1Vorname(String auftraggeber1Vorname) {
		this.auftraggeber1Vorname = auftraggeber1Vorname;
	}

	public String getGegenwertInEuro() {
		return gegenwertInEuro;
	}

	public void setGegenwertInEuro(String gegenwertInEuro) {
		this.gegenwertInEuro = gegenwertInEuro;
	}

	public String getBezeichnungProduktgruppe() {
		return bezeichnungProduktgruppe;
	}

	public void setBezeichnungProduktgruppe(String bezeichnungProduktgruppe) {
		this.bezeichnungProduktgruppe = bezeichnungProduktgruppe;
	}

	public String getBezeichnungRisikostufe() {
		return bezeichnungRisikostufe;
	}

	public void setBezeichnungRisikostufe(String bezeichnungRisikostufe) {
		this.bezeichnungRisikostufe = bezeichnungRisikostufe;
	}

	public Integer getZeitraumDynamisierung() {
		return zeitraumDynamisierung;
	}

	public void setZeitraumDynamisierung(Integer zeitraumDynamisierung) {
		this.zeitraumDynamisierung = zeitraumDynamisierung;
	}

	public String getFondswaehrung() {
		return fondswaehrung;
	}

	public void setFondswaehrung(String fondswaehrung) {
		this.fondswaehrung = fondswaehrung;
	}

	public Vertragsart getVertragsart() {
		return vertragsart;
	}

	public void setVetragsart(Vertragsart vertragsart) {
		this.vertragsart = vertragsart;
	}

	public String getVertragsunterart() {
		return vertragsunterart;
	}

	public void setVertragsunterart(String vertragsunterart) {
		this.vertragsunterart = vertragsunterart;
	}

	public Boolean getKennzeichenAnteiligeRate() {
		return kennzeichenAnteiligeRate;
	}

	public void setKennzeichenAnteiligeRate(Boolean kennzeichenAnteiligeRate) {
		this.kennzeichenAnteiligeRate = kennzeichenAnteiligeRate;
	}

	public Boolean getKennzeichenFoerderstufenAnpassung() {
		return kennzeichenFoerderstufenAnpassung;
	}

	public void setKennzeichenFoerderstufenAnpassung(
		Boolean kennzeichenFoerderstufenAnpassung) {
		this.kennzeichenFoerderstufenAnpassung = kennzeichenFoerderstufenAnpassung;
	}

	public Boolean getKennzeichenZahlungsperiodeBetrag() {
		return kennzeichenZahlungsperiodeBetrag;
	}

	public void setKennzeichenZahlungsperiodeBetrag(
		Boolean kennzeichenZahlungsperiodeBetrag) {
		this.kennzeichenZahlungsperiodeBetrag = kennzeichenZahlungsperiodeBetrag;
	}

	/**
	 * Maps a DIDPF segment. Together with DIDFP this is the widest source, because it also carries
	 * the surcharge on the redemption price, which DIDEF and DIDFE lack.
	 */
	public FondssparplanBestaetigung(DIDPF didpf) {
		// Fondssparplan-Bestaetigung (DIDPF)
		erneutesSendenErforderlich = didpf.erneutesSendenErforderlich;
		auftragsidentifikation = didpf.auftragsidentifikation;
		sonderfreigabegrund = didpf.sonderfreigabegrund;
		fondskontokennung = didpf.fondskontokennung;
		isin = didpf.isin;
		gattungsbezeichnung = didpf.gattungsbezeichnung;
		// This local shadows the field of the same name, hence the explicit this. on the
		// assignment. The null check keeps toString from being called on a missing amount and
		// leaves the field at null.
		BDecimal ausgabeaufschlagAufDenRuecknahmepreis = didpf.ausgabeaufschlagAufDenRuecknahmepreis;
		if (ausgabeaufschlagAufDenRuecknahmepreis != null) {
			this.ausgabeaufschlagAufDenRuecknahmepreis = ausgabeaufschlagAufDenRuecknahmepreis
				.toString();
		}
		// The cast adapts the segment's value to the Betrag1 that the inherited field takes. At
		// run time the value must be a Betrag1 or null, or a ClassCastException is thrown.
		betragDerTransaktion = (Betrag1) didpf.betragDerTransaktion;
		zahlungsperiode = didpf.zahlungsperiode;
		datumErsteAusfuehrung = didpf.datumErsteAusfuehrung;
		datumLetzteAusfuehrung = didpf.datumLetzteAusfuehrung;
		ausfuehrungstag = didpf.ausfuehrungstag;
		datumRuhendVon = didpf.datumRuhendVon;
		datumRuhendBis = didpf.datumRuhendBis;
		datumNaechsteDynamisierung = didpf.datumNaechsteDynamisierung;
		// Unlike the Dynamisierung date and amounts around it, this target is declared in this
		// class rather than inherited.
		zeitraumDynamisierung = didpf.zeitraumDynamisierung;
		dynamisierungsbetrag = didpf.dynamisierungsbetrag;
		dynamisierungsprozentsatz = didpf.dynamisierungsprozentsatz;
		kennzeichenStammverrechnungskonto = didpf.kennzeichenStammverrechnungskonto;
		// The segment calls this kontoverbindungInternational; here it is stored as the inherited
		// abweichendeKontoverbindung, the same mapping all six constructors use.
		abweichendeKontoverbindung = didpf.kontoverbindungInternational;
		kontoinhaber = didpf.kontoinhaber;
		institutsname = didpf.institutsname;
		auftraggeber1Name = didpf.auftraggeber1Name;
		auftraggeber1Vorname = didpf.auftraggeber1Vorname;
		// Same null-guarded conversion as the surcharge above: a missing amount leaves the field
		// null instead of reaching toString.
		BDecimal gegenwertInEuro = didpf.gegenwertInEuro;
		if (gegenwertInEuro != null) {
			this.gegenwertInEuro = gegenwertInEuro.toString();
		}
		bezeichnungProduktgruppe = didpf.bezeichnungProduktgruppe;
		bezeichnungRisikostufe = didpf.bezeichnungRisikostufe;

		// ab Version 2
		if(didpf.segmentVersion >= 2) {
			// segmentVersion is the only check before this downcast, so a segment reporting
			// version 2 or higher must really be a DIDPF2 instance, or a ClassCastException is
			// thrown. For version 1 the branch is skipped and the three version-2 fields stay
			// null.
			DIDPF2 didpf2 = (DIDPF2) didpf;
			exAntePdf = didpf2.exAntePdf;
			erlaeuterungen = didpf2.erlaeuterungen;
			zielMarktDaten = didpf2.zielMarktDaten;
		}

	}

	/**
	 * Same mapping as the DIDPF constructor, field for field, including the surcharge and the
	 * version-2 branch through DIDFP2. A field added to one of the two has to be added to the
	 * other to keep them in step.
	 */
	public FondssparplanBestaetigung(DIDFP didfp) {
		// Fondssparplan-Bestaetigung (DIDFP)
		erneutesSendenErforderlich = didfp.erneutesSendenErforderlich;
		auftragsidentifikation = didfp.auftragsidentifikation;
		sonderfreigabegrund = didfp.sonderfreigabegrund;
		fondskontokennung = didfp.fondskontokennung;
		isin = didfp.isin;
		gattungsbezeichnung = didfp.gattungsbezeichnung;
		BDecimal ausgabeaufschlagAufDenRuecknahmepreis = didfp.ausgabeaufschlagAufDenRuecknahmepreis;
		if (ausgabeaufschlagAufDenRuecknahmepreis != null) {
			this.ausgabeaufschlagAufDenRuecknahmepreis = ausgabeaufschlagAufDenRuecknahmepreis
				.toString();
		}
		betragDerTransaktion = (Betrag1) didfp.betragDerTransaktion;
		zahlungsperiode = didfp.zahlungsperiode;
		datumErsteAusfuehrung = didfp.datumErsteAusfuehrung;
		datumLetzteAusfuehrung = didfp.datumLetzteAusfuehrung;
		ausfuehrungstag = didfp.ausfuehrungstag;
		datumRuhendVon = didfp.datumRuhendVon;
		datumRuhendBis = didfp.datumRuhendBis;
		datumNaechsteDynamisierung = didfp.datumNaechsteDynamisierung;
		zeitraumDynamisierung = didfp.zeitraumDynamisierung;
		dynamisierungsbetrag = didfp.dynamisierungsbetrag;
		dynamisierungsprozentsatz = didfp.dynamisierungsprozentsatz;
		kennzeichenStammverrechnungskonto = didfp.kennzeichenStammverrechnungskonto;
		abweichendeKontoverbindung = didfp.kontoverbindungInternational;
		kontoinhaber = didfp.kontoinhaber;
		institutsname = didfp.institutsname;
		auftraggeber1Name = didfp.auftraggeber1Name;
		auftraggeber1Vorname = didfp.auftraggeber1Vorname;
		BDecimal gegenwertInEuro = didfp.gegenwertInEuro;
		if (gegenwertInEuro != null) {
			this.gegenwertInEuro = gegenwertInEuro.toString();
		}
		bezeichnungProduktgruppe = didfp.bezeichnungProduktgruppe;
		bezeichnungRisikostufe = didfp.bezeichnungRisikostufe;

		// ab Version 2
		if(didfp.segmentVersion >= 2) {
			DIDFP2 didfp2 = (DIDFP2) didfp;
			exAntePdf = didfp2.exAntePdf;
			erlaeuterungen = didfp2.erlaeuterungen;
			zielMarktDaten = didfp2.zielMarktDaten;
		}
	}

	/**
	 * Same mapping as for DIDPF, but there is no surcharge on the redemption price, so
	 * ausgabeaufschlagAufDenRuecknahmepreis stays null. Copying ausfuehrungstag before the dates
	 * has no effect on the result, because each line is an independent assignment.
	 */
	public FondssparplanBestaetigung(DIDEF didef) {
		// Fondssparplan-Bestaetigung (DIDEF)
		erneutesSendenErforderlich = didef.erneutesSendenErforderlich;
		auftragsidentifikation = didef.auftragsidentifikation;
		sonderfreigabegrund = didef.sonderfreigabegrund;
		fondskontokennung = didef.fondskontokennung;
		isin = didef.isin;
		gattungsbezeichnung = didef.gattungsbezeichnung;
		betragDerTransaktion = (Betrag1) didef.betragDerTransaktion;
		zahlungsperiode = didef.zahlungsperiode;
		ausfuehrungstag = didef.ausfuehrungstag;
		datumErsteAusfuehrung = didef.datumErsteAusfuehrung;
		datumLetzteAusfuehrung = didef.datumLetzteAusfuehrung;
		datumRuhendVon = didef.datumRuhendVon;
		datumRuhendBis = didef.datumRuhendBis;
		datumNaechsteDynamisierung = didef.datumNaechsteDynamisierung;
		zeitraumDynamisierung = didef.zeitraumDynamisierung;
		dynamisierungsbetrag = didef.dynamisierungsbetrag;
		dynamisierungsprozentsatz = didef.dynamisierungsprozentsatz;
		kennzeichenStammverrechnungskonto = didef.kennzeichenStammverrechnungskonto;
		abweichendeKontoverbindung = didef.kontoverbindungInternational;
		kontoinhaber = didef.kontoinhaber;
		institutsname = didef.institutsname;
		auftraggeber1Name = didef.auftraggeber1Name;
		auftraggeber1Vorname = didef.auftraggeber1Vorname;
		BDecimal gegenwertInEuro = didef.gegenwertInEuro;
		if (gegenwertInEuro != null) {
			this.gegenwertInEuro = gegenwertInEuro.toString();
		}
		bezeichnungProduktgruppe = didef.bezeichnungProduktgruppe;
		bezeichnungRisikostufe = didef.bezeichnungRisikostufe;

		// ab Version 2
		if(didef.segmentVersion >= 2) {
			DIDEF2 didef2 = (DIDEF2) didef;
			exAntePdf = didef2.exAntePdf;
			erlaeuterungen = didef2.erlaeuterungen;
			zielMarktDaten = didef2.zielMarktDaten;
		}
	}

	/**
	 * Mirrors the DIDEF constructor line for line, with DIDFE2 supplying the version-2 fields when
	 * the segment reports version 2 or higher.
	 */
	public FondssparplanBestaetigung(DIDFE didfe) {
		// Fondssparplan-Bestaetigung (DIDFE)
		erneutesSendenErforderlich = didfe.erneutesSendenErforderlich;
		auftragsidentifikation = didfe.auftragsidentifikation;
		sonderfreigabegrund = didfe.sonderfreigabegrund;
		fondskontokennung = didfe.fondskontokennung;
		isin = didfe.isin;
		gattungsbezeichnung = didfe.gattungsbezeichnung;
		betragDerTransaktion = (Betrag1) didfe.betragDerTransaktion;
		zahlungsperiode = didfe.zahlungsperiode;
		ausfuehrungstag = didfe.ausfuehrungstag;
		datumErsteAusfuehrung = didfe.datumErsteAusfuehrung;
		datumLetzteAusfuehrung = didfe.datumLetzteAusfuehrung;
		datumRuhendVon = didfe.datumRuhendVon;
		datumRuhendBis = didfe.datumRuhendBis;
		datumNaechsteDynamisierung = didfe.datumNaechsteDynamisierung;
		zeitraumDynamisierung = didfe.zeitraumDynamisierung;
		dynamisierungsbetrag = didfe.dynamisierungsbetrag;
		dynamisierungsprozentsatz = didfe.dynamisierungsprozentsatz;
		kennzeichenStammverrechnungskonto = didfe.kennzeichenStammverrechnungskonto;
		abweichendeKontoverbindung = didfe.kontoverbindungInternational;
		kontoinhaber = didfe.kontoinhaber;
		institutsname = didfe.institutsname;
		auftraggeber1Name = didfe.auftraggeber1Name;
		auftraggeber1Vorname = didfe.auftraggeber1Vorname;
		BDecimal gegenwertInEuro = didfe.gegenwertInEuro;
		if (gegenwertInEuro != null) {
			this.gegenwertInEuro = gegenwertInEuro.toString();
		}
		bezeichnungProduktgruppe = didfe.bezeichnungProduktgruppe;
		bezeichnungRisikostufe = didfe.bezeichnungRisikostufe;

		// ab Version 2
		if(didfe.segmentVersion >= 2) {
			// Same precondition as the other version-2 casts: the segmentVersion check alone
			// vouches that the instance is a DIDFE2.
			DIDFE2 didfe2 = (DIDFE2)didfe;
			exAntePdf = didfe2.exAntePdf;
			erlaeuterungen = didfe2.erlaeuterungen;
			zielMarktDaten = didfe2.zielMarktDaten;
		}
	}

	/**
	 * Narrower source than the four above. There is no sonderfreigabegrund, no euro value, no
	 * product group or risk level, no surcharge and no version-2 branch, so all of these and the
	 * three version-2 fields stay null.
	 */
	public FondssparplanBestaetigung(DIDFC didfc) {
		// Fondssparplan-Bestaetigung (DIDFC)
		erneutesSendenErforderlich = didfc.erneutesSendenErforderlich;
		auftragsidentifikation = didfc.auftragsidentifikation;
		fondskontokennung = didfc.fondskontokennung;
		isin = didfc.isin;
		gattungsbezeichnung = didfc.gattungsbezeichnung;
		betragDerTransaktion = (Betrag1) didfc.betragDerTransaktion;
		zahlungsperiode = didfc.zahlungsperiode;
		ausfuehrungstag = didfc.ausfuehrungstag;
		datumErsteAusfuehrung = didfc.datumErsteAusfuehrung;
		datumLetzteAusfuehrung = didfc.datumLetzteAusfuehrung;
		datumRuhendVon = didfc.datumRuhendVon;
		datumRuhendBis = didfc.datumRuhendBis;
		datumNaechsteDynamisierung = didfc.datumNaechsteDynamisierung;
		zeitraumDynamisierung = didfc.zeitraumDynamisierung;
		dynamisierungsbetrag = didfc.dynamisierungsbetrag;
		dynamisierungsprozentsatz = didfc.dynamisierungsprozentsatz;
		kennzeichenStammverrechnungskonto = didfc.kennzeichenStammverrechnungskonto;
		abweichendeKontoverbindung = didfc.kontoverbindungInternational;
		kontoinhaber = didfc.kontoinhaber;
		institutsname = didfc.institutsname;
		auftraggeber1Name = didfc.auftraggeber1Name;
		auftraggeber1Vorname = didfc.auftraggeber1Vorname;
	}

	/**
	 * Shaped differently from the other five. It alone fills fondswaehrung, laufendeNummer, the
	 * contract type and the three Kennzeichen flags, while erneutesSendenErforderlich,
	 * sonderfreigabegrund, the auftraggeber names, the euro value, the product group and the risk
	 * level stay null.
	 */
	public FondssparplanBestaetigung(DIDFB didfb) {
		// Fondssparplan-Bestaetigung (DIDFB)
		auftragsidentifikation = didfb.auftragsidentifikation;
		fondskontokennung = didfb.fondskontokennung;
		isin = didfb.isin;
		gattungsbezeichnung = didfb.gattungsbezeichnung;
		fondswaehrung = didfb.fondswaehrung;
		// Assigned without the Betrag1 cast the other constructors use, so this segment's field
		// must already be assignable to the inherited field's type.
		betragDerTransaktion = didfb.betragDerTransaktion;
		// laufendeNummer is an inherited field that, among the constructors here, only this one
		// fills.
		laufendeNummer = didfb.laufendeNummer;
		zahlungsperiode = didfb.zahlungsperiode;
		ausfuehrungstag = didfb.ausfuehrungstag;
		datumErsteAusfuehrung = didfb.datumErsteAusfuehrung;
		datumLetzteAusfuehrung = didfb.datumLetzteAusfuehrung;
		datumRuhendVon = didfb.datumRuhendVon;
		datumRuhendBis = didfb.datumRuhendBis;
		datumNaechsteDynamisierung = didfb.datumNaechsteDynamisierung;
		zeitraumDynamisierung = didfb.zeitraumDynamisierung;
		dynamisierungsbetrag = didfb.dynamisierungsbetrag;
		dynamisierungsprozentsatz = didfb.dynamisierungsprozentsatz;
		kennzeichenStammverrechnungskonto = didfb.kennzeichenStammverrechnungskonto;
		abweichendeKontoverbindung = didfb.kontoverbindungInternational;
		kontoinhaber = didfb.kontoinhaber;
		institutsname = didfb.institutsname;
		// Kept as the parsed Vertragsart group object rather than converted to text, unlike the
		// decimal amounts the other constructors turn into strings.
		vertragsart = didfb.vertragsart;
		vertragsunterart = didfb.vertragsunterart;
		kennzeichenAnteiligeRate = didfb.kennzeichenAnteiligeRate;
		kennzeichenFoerderstufenAnpassung = didfb.kennzeichenFoerderstufenAnpassung;
		kennzeichenZahlungsperiodeBetrag = didfb.kennzeichenZahlungsperiodeBetrag;
	}
}
