/*
 * Holds the fields of a Fondssparplan as mutable bean state, with amounts and account data kept as
 * parser group objects. Date fields are stored as month-year strings (MMJJ per the field
 * comments). Each date has a raw getter and a Calendar getter that converts through HbciDate and
 * sets the day of month from ausfuehrungstag. In this class only
 * setDatumErsteAusfuehrung(Calendar) writes ausfuehrungstag, so it must run before the other
 * Calendar getters can return a day. The payment period is a string, and getTurnus and setTurnus
 * convert it to and from the TURNUS int constants.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.types.HbciDate;

import java.util.Calendar;

public class Fondssparplan {
	
	/**
	 * Z3: Integer, max. 3 Stellen
	 */
	protected Integer ausfuehrungstag;
	
	/**
	 * DTAUS-Schlüssel 4
	 */
	protected Betrag1 betragDerTransaktion;
	
	/**
	 * DTAUS-Schlüssel 6, Format: MMJJ
	 */
	protected String datumErsteAusfuehrung;
	
	/**
	 * DTAUS-Schlüssel 21, Format: MMJJ
	 */
	protected String datumLetzteAusfuehrung;
	
	/**
	 * Z6, Format: MMJJ
	 */
	protected String datumNaechsteDynamisierung;
	
	/**
	 * DTAUS-Schlüssel 9, Format: MMJJ
	 */
	protected String datumRuhendBis;
	/**
	 * DTAUS-Schlüssel 10, Format: MMJJ
	 */
	protected String datumRuhendVon;
	
	/**
	 * DTAUS-Schlüssel 7 / 20, 14-stellig
	 */
	protected Integer dynamisierungsbetrag;
	
	/**
	 * DTAUS-Schlüssel 8 / 20, 3-stellig
	 */
	protected Integer dynamisierungsprozentsatz;
	
	/**
	 * DTAUS-Schlüssel 22 / HKWEU
	 */
	protected String isin;
	
	/**
	 * DTAUS-Schlüssel 17, HKWEU
	 */
	protected Kontoverbindung kontoverbindungAuftraggeber;

	public Kontoverbindung getKontoverbindungAuftraggeber() {
		return kontoverbindungAuftraggeber;
	}

	public void setKontoverbindungAuftraggeber(
			Kontoverbindung kontoverbindungAuftraggeber) {
		this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
	}

	/**
	 * DTAUS-Feld 23
	 */
	protected String auftragsidentifikation;
	public String getAuftragsidentifikation() {
		return auftragsidentifikation;
	}

	public void setAuftragsidentifikation(String auftragsidentifikation) {
		this.auftragsidentifikation = auftragsidentifikation;
	}

	public String getIsin() {
		return isin;
	}

	public void setIsin(String isin) {
		this.isin = isin;
	}

	public Betrag1 getBetragDerTransaktion() {
		return betragDerTransaktion;
	}

	public void setBetragDerTransaktion(Betrag1 betragDerTransaktion) {
		this.betragDerTransaktion = betragDerTransaktion;
	}

	/**
	 * Returns the string exactly as stored, which may hold text that getTurnus cannot parse.
	 */
	public String getZahlungsperiode() {
		return zahlungsperiode;
	}
	
	/**
	 * setTurnus stores these values as unpadded decimal strings in zahlungsperiode, so
	 * TURNUS_VIERTELJAEHRLICH becomes "4" and TURNUS_MONATLICH becomes "0".
	 */
	public static final int TURNUS_MONATLICH = 0;
	public static final int TURNUS_ZWEIMONATLICH = 6;
	public static final int TURNUS_VIERTELJAEHRLICH = 4;
	public static final int TURNUS_HALBJAEHRLICH = 2;
	public static final int TURNUS_JAEHRLICH = 1;
	/**
	 * Not a stored code but the fallback of getTurnus; setTurnus(-1) would store "-1", which reads
	 * back as -1 as well.
	 */
	public static final int TURNUS_UNBEKANNT = -1;
	
	/**
	 * Parses zahlungsperiode as a decimal int, so "04" gives 4, while null or non-numeric text
	 * such as "" gives TURNUS_UNBEKANNT. A number outside the constants, such as "3", is returned
	 * unchecked.
	 */
	public int getTurnus() {
		if(this.zahlungsperiode != null) {
			try {
				return Integer.parseInt(this.zahlungsperiode);
			} catch(NumberFormatException e) {
				// ignore
			}
		}
		return TURNUS_UNBEKANNT;
	}
	
    /**
     *     DTAUS-Schlüssel 15
     */
	protected String zahlungsperiode;
	
	public void setZahlungsperiode(String zahlungsperiode) {
		this.zahlungsperiode = zahlungsperiode;
	}
	
	/**
	 * Overwrites any string set through setZahlungsperiode with the plain decimal form of the
	 * argument.
	 */
	public void setTurnus(int zeitraum) {
		this.zahlungsperiode = Integer.toString(zeitraum);
	}

	public Calendar getDatumErsteAusfuehrung() {
		// The month-year string has no day, so ausfuehrungstag supplies it: a stored month with
		// ausfuehrungstag 15 yields the 15th of that month. Unlike the other date getters, the
		// result is used without a null check.
		Calendar cal = HbciDate.calendarFromFormattedMonthYear(datumErsteAusfuehrung);
		if(ausfuehrungstag != null) {
			int atag = ausfuehrungstag.intValue();
			cal.set(Calendar.DATE, atag);
		}
		return cal;
	}

	/**
	 * Returns the stored month-year string without converting it through a Calendar.
	 */
	public String getDatumErsteAusfuehrungAsHbciString() {
		return datumErsteAusfuehrung;
	}
	
	
	/**
	 * Splits the Calendar into a month-year string and its day of month. That day becomes
	 * ausfuehrungstag, which every Calendar date getter in this class reuses. Passing null clears
	 * both fields together.
	 */
	public void setDatumErsteAusfuehrung(Calendar datumErsteAusfuehrung) {
		if(datumErsteAusfuehrung != null) {
			this.datumErsteAusfuehrung = HbciDate.formattedMonthStringFromCalendar(datumErsteAusfuehrung);
			this.ausfuehrungstag = new Integer(datumErsteAusfuehrung.get(Calendar.DATE));
		} else {
			this.datumErsteAusfuehrung = null;
			this.ausfuehrungstag = null;
		}
	}

	/**
	 * Takes the day from ausfuehrungstag, not from the Calendar given to
	 * setDatumLetzteAusfuehrung, because that setter keeps only month and year.
	 */
	public Calendar getDatumLetzteAusfuehrung() {
		Calendar cal = HbciDate.calendarFromFormattedMonthYear(datumLetzteAusfuehrung);
		if(cal != null && ausfuehrungstag != null) {
			cal.set(Calendar.DATE, ausfuehrungstag.intValue());
		}
		return cal;
	}

	public String getDatumLetzteAusfuehrungAsHbciString() {
		return datumLetzteAusfuehrung;
	}
	
	
	/**
	 * Any day of month in the argument is dropped. Reading the date back gives the day of the
	 * first execution instead.
	 */
	public void setDatumLetzteAusfuehrung(Calendar datumLetzteAusfuehrung) {
		if(datumLetzteAusfuehrung != null) {
			this.datumLetzteAusfuehrung = HbciDate.formattedMonthStringFromCalendar(datumLetzteAusfuehrung);
		} else {
			this.datumLetzteAusfuehrung = null;
		}
	}

	/**
	 * Stays null until setDatumErsteAusfuehrung receives a non-null Calendar, and it goes back to
	 * null when that setter receives null.
	 */
	public Integer getAusfuehrungstag() {
		return ausfuehrungstag;
	}
	
	public String getDatumRuhendVonAsHbciString() {
		return datumRuhendVon;
	}

	/**
	 * Same conversion as getDatumLetzteAusfuehrung, applied to the start of the resting period.
	 */
	public Calendar getDatumRuhendVon() {
		Calendar cal = HbciDate.calendarFromFormattedMonthYear(datumRuhendVon);
		if(cal != null && ausfuehrungstag != null) {
			cal.set(Calendar.DATE, ausfuehrungstag.intValue());
		}
		return cal;
	}
	
	/**
	 * Stores the text as given, without checking its format. It is parsed only when
	 * getDatumRuhendVon is called.
	 */
	public void setDatumRuhendVon(String datumRuhendVon) {
		this.datumRuhendVon = datumRuhendVon;
	}

	public void setDatumRuhendVon(Calendar datumRuhendVon) {
		if(datumRuhendVon != null) {
			this.datumRuhendVon = HbciDate.formattedMonthStringFromCalendar(datumRuhendVon);
		} else {
			this.datumRuhendVon = null;
		}
	}
	
	public String getDatumRuhendBisAsHbciString() {
		return datumRuhendBis;
	}
	
	/**
	 * Builds the end of the resting period from its month-year string and the shared
	 * ausfuehrungstag.
	 */
	public Calendar getDatumRuhendBis() {
		Calendar cal = HbciDate.calendarFromFormattedMonthYear(datumRuhendBis);
		if(cal != null && ausfuehrungstag != null) {
			cal.set(Calendar.DATE, ausfuehrungstag.intValue());
		}
		return cal;
	}
	
	/**
	 * Stores the text unchanged; a malformed value shows up only in getDatumRuhendBis.
	 */
	public void setDatumRuhendBis(String datumRuhendBis) {
		this.datumRuhendBis = datumRuhendBis;
	}
	
	public void setDatumRuhendBis(Calendar datumRuhendBis) {
		if(datumRuhendBis != null) {
			this.datumRuhendBis = HbciDate.formattedMonthStringFromCalendar(datumRuhendBis);
		} else {
			this.datumRuhendBis = null;
		}
	}

	public String getDatumNaechsteDynamisierungAsHbciString() {
		return datumNaechsteDynamisierung;
	}
	
	/**
	 * The day comes from ausfuehrungstag, so it may not fall in the same day as any dynamisation
	 * date the caller set.
	 */
	public Calendar getDatumNaechsteDynamisierung() {
		Calendar cal = HbciDate.calendarFromFormattedMonthYear(datumNaechsteDynamisierung);
		if(cal != null && ausfuehrungstag != null) {
			cal.set(Calendar.DATE, ausfuehrungstag.intValue());
		}
		return cal;
	}
	
	public void setDatumNaechsteDynamisierung(String datumNaechsteDynamisierung) {
		this.datumNaechsteDynamisierung = datumNaechsteDynamisierung;
	}

	/**
	 * Keeps only month and year of the argument; null clears the field.
	 */
	public void setDatumNaechsteDynamisierung(Calendar datumNaechsteDynamisierung) {
		if(datumNaechsteDynamisierung != null) {
			this.datumNaechsteDynamisierung = HbciDate.formattedMonthStringFromCalendar(datumNaechsteDynamisierung);
		} else {
			this.datumNaechsteDynamisierung = null;
		}
	}
	
	public Integer getDynamisierungsbetrag() {
		return dynamisierungsbetrag;
	}

	public void setDynamisierungsbetrag(Integer dynamisierungsbetrag) {
		this.dynamisierungsbetrag = dynamisierungsbetrag;
	}

	public Integer getDynamisierungsprozentsatz() {
		return dynamisierungsprozentsatz;
	}

	public void setDynamisierungsprozentsatz(Integer dynamisierungsprozentsatz) {
		this.dynamisierungsprozentsatz = dynamisierungsprozentsatz;
	}

	/**
	 * The Boolean fields here may be null, which is distinct from false, so callers must check
	 * before unboxing.
	 */
	public Boolean getKennzeichenStammverrechnungskonto() {
		return kennzeichenStammverrechnungskonto;
	}

	public void setKennzeichenStammverrechnungskonto(
			Boolean kennzeichenStammverrechnungskonto) {
		this.kennzeichenStammverrechnungskonto = kennzeichenStammverrechnungskonto;
	}

	public KontoverbindungInternational1 getAbweichendeKontoverbindung() {
		return abweichendeKontoverbindung;
	}

	public void setAbweichendeKontoverbindung(
			KontoverbindungInternational1 abweichendeKontoverbindung) {
		this.abweichendeKontoverbindung = abweichendeKontoverbindung;
	}

	public String getKontoinhaber() {
		return kontoinhaber;
	}

	public void setKontoinhaber(String kontoinhaber) {
		this.kontoinhaber = kontoinhaber;
	}

	public Integer getLaufendeNummer() {
		return laufendeNummer;
	}

	public void setLaufendeNummer(Integer laufendeNummer) {
		this.laufendeNummer = laufendeNummer;
	}
	/**
	 * Null leaves the flag unset rather than false; see the unboxing note above.
	 */
	public Boolean getBeendeteVertraegeAnzeigen() {
		return beendeteVertraegeAnzeigen;
	}

	public void setBeendeteVertraegeAnzeigen(Boolean beendeteVertraegeAnzeigen) {
		this.beendeteVertraegeAnzeigen = beendeteVertraegeAnzeigen;
	}

	public String getLinkKid() {
		return linkKid;
	}

	public void setLinkKid(String linkKid) {
		this.linkKid = linkKid;
	}

	public String getVersionLinkKid() {
		return versionLinkKid;
	}

	public void setVersionLinkKid(String versionLinkKid) {
		this.versionLinkKid = versionLinkKid;
	}


	/**
	 * DTAUS-Schlüssel 11
	 */
	protected Boolean kennzeichenStammverrechnungskonto;
	/**
	 * DTAUS-Schlüssel 19
	 */
	protected KontoverbindungInternational1 abweichendeKontoverbindung;
	/**
	 * DTAUS-Schlüssel 18
	 */
	protected String kontoinhaber;
	/**
	 * DTAUS-Schlüssel 1
	 */
	protected Integer laufendeNummer;
	/**
	 * Z1: Boolean, "Beendete Verträge anz.", wenn "N": nur aktive Fondssparpläne anzeigen
	 */
	protected Boolean beendeteVertraegeAnzeigen;
	/**
	 * Z40, TAN des Vorgangs, mit dem das Kid übertragen wird
	 */
	protected String linkKid;
	/**
	 * Z5, Versionsnummer des KIDs (mit /A)
	 */
	protected String versionLinkKid;
	
}
