/*
 * Builds a fund holding record from a parsed DIDFS response segment, either directly or for a fund
 * search where the investment focus comes from the search parameters. createFromResponseSegment
 * fills the fields of the object it is called on and returns that same object, so callers create
 * an instance first and then call it. Performance figures are copied into a Vector of
 * DekaDepotBestandPerformance entries, which getPerformanceValue searches by period code. The
 * value from O.a(3150) serves as the currency of the previous-day redemption price and also drives
 * the certificate test, which needs the issue price currency to be set first.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Performancewerte;
import hbci.parser.segments.DIDFS;
import hbci.parser.segments.DIDFS2;

import java.util.Calendar;
import java.util.Vector;

import app.strings.O;

public class DekaDepotBestand {

  /**
   * Period codes for getPerformanceValue; each is compared with equals against the
   * performanceZeitraum of the stored entries, so the case must match exactly.
   */
  public static final String      ZEITRAUM_1_MONAT  = "M";

  public static final String      ZEITRAUM_6_MONATE = "H";

  public static final String      ZEITRAUM_1_JAHR   = "1";

  public static final String      ZEITRAUM_3_JAHRE  = "3";

  // Fondsdaten allgemein
  private String                  isin;

  private String                  anlageSchwerpunkt;

  private String                  gesellschaft;

  private String                  bezeichnung;

  private Calendar                ablaufDatum;

  private String                  waehrung;

  // Preise
  private Betrag1                 aktuellerAusgabepreis;

  private BDecimal                ausgabeAufschlag;

  private Betrag1                 ruecknahmepreis;

  private Betrag1                 ruecknahmepreisVortag;

  private BDecimal                aenderungRuecknahmepreisProzent;

  private String                  fondsproduktnummer;

  public Calendar                 datenVon;

  private Calendar                auflageDatum;

  /**
   * Stays null for segments below version 2, because only a DIDFS2 carries this flag.
   */
  private Boolean                 kennzeichenPriipRelevanz;

  // Elemente vom Typ DekaDepotBestandPerformance
  public Vector                   performance;

  public String                   assetklasse;

  /**
   * Zertifikat, wenn laut DIDFS-Segment die Assetklasse <code>null</code> ist
   * und die Waehrung dem festen Waehrungscode entspricht.
   */
  public boolean                  isZertifikat;

  /**
   * Copies the segment into this object and returns this, not a new instance, so fields not
   * touched here, such as anlageSchwerpunkt, keep whatever they held before. The short fund name
   * is preferred over the class name only when it is non-null, so an empty short name is kept as
   * is. A segment reporting segmentVersion 2 or higher must be a DIDFS2 instance, otherwise the
   * cast near the end throws ClassCastException.
   */
  public DekaDepotBestand createFromResponseSegment(final DIDFS didfs) {

    this.isin = didfs.isin;

    this.fondsproduktnummer = didfs.fondsproduktnummer;

    // Gattungsbezeichnung und Fondskurzbezeichnung pruefen
    this.bezeichnung = didfs.fondskurzbezeichnung == null ? didfs.gattungsbezeichnung
        : didfs.fondskurzbezeichnung;

    this.gesellschaft = didfs.fondsgesellschaftCodiert;
    // The cast assumes the issue price is a Betrag1; a null price passes the cast and leaves
    // waehrung at its previous value.
    this.aktuellerAusgabepreis = (Betrag1) didfs.aktuellerAusgabepreis;

    // Die Waehrung wird vom Ausgabepreis uebernommen
    if (this.aktuellerAusgabepreis != null) {
      this.waehrung = this.aktuellerAusgabepreis.waehrung;
    }

    this.ausgabeAufschlag = didfs.ausgabeaufschlagAufAusgabepreis;

    this.auflageDatum = didfs.datumAuflegungFonds;
    this.ablaufDatum = didfs.ablaufdatumFonds;

    this.ruecknahmepreis = (Betrag1) didfs.aktuellerRuecknahmepreis;

    // Jetzt das mit den Preisen
    final BDecimal bdRuecknahmepreisVortag = didfs.ruecknahmepreisVortag;
    // Read once and used twice: as the currency of the previous-day price and in the isZertifikat
    // test below.
    final String waehrungsCode = O.a(3150);
    // The segment delivers the previous-day price as a bare number, so it is wrapped in a new
    // Betrag1 whose currency is the O.a(3150) value rather than the fund's own waehrung; a null
    // number gives a null price.
    if (bdRuecknahmepreisVortag != null) {
      this.ruecknahmepreisVortag = new Betrag1();
      this.ruecknahmepreisVortag.wert = didfs.ruecknahmepreisVortag;

      this.ruecknahmepreisVortag.waehrung = waehrungsCode;
    } else {
      this.ruecknahmepreisVortag = null;
    }

    this.aenderungRuecknahmepreisProzent = didfs.aenderungRuecknahmepreisProzent;

    this.datenVon = didfs.abrechnungsdatum;

    this.assetklasse = didfs.assetklasse;

    // Always a fresh, possibly empty Vector, so getPerformance does not return null right after
    // this method; a segment without a performance group or without performancewerte gives zero
    // entries.
    this.performance = new Vector();
    Vector ereb = null;
    if (didfs.performance != null) {
      ereb = didfs.performance.performancewerte;
    }

    // Must run after waehrung is taken from the issue price. Example: a null assetklasse and an
    // issue price whose currency equals the O.a(3150) value ignoring case gives true; any non-null
    // assetklasse, or a null waehrung, gives false, since equalsIgnoreCase(null) is false.
    this.isZertifikat = this.assetklasse == null
        && waehrungsCode.equalsIgnoreCase(this.waehrung);

    if (ereb != null) {
      // Copies each Performancewerte in segment order into a DekaDepotBestandPerformance; entries
      // are not merged, so two with the same period both stay and getPerformanceValue uses the
      // first one that has a percentage.
      for (int i = 0; i < ereb.size(); i++) {
        final Performancewerte pw = (Performancewerte) ereb.elementAt(i);

        final DekaDepotBestandPerformance bestPerf = new DekaDepotBestandPerformance();
        bestPerf.setPerformanceZeitraum(pw.performanceZeitraum);
        bestPerf.setPerformanceProzent(pw.performanceProzent);

        this.performance.addElement(bestPerf);
      }

    }
    // Only version 2 and later segments carry the PRIIP flag; for older ones the field keeps its
    // previous value, which is null on a new object.
    if (didfs.segmentVersion >= 2) {
      this.kennzeichenPriipRelevanz = ((DIDFS2) didfs).kennzeichenPriipRelevanz;
    }
    return this;
  }

  /**
   * Fills this object through createFromResponseSegment, then sets anlageSchwerpunkt from the
   * search parameters, because the segment alone never sets it; params must not be null.
   */
  public DekaDepotBestand createFromSearchResult(final DIDFS didfs,
      final DekaFondsSucheParameter params) {
    final DekaDepotBestand depotBestand = this.createFromResponseSegment(didfs);

    // bei der Fondssuche wird der Anlageschwerpunkt aus den Suchparametern
    // uebernommen
    depotBestand.setAnlageSchwerpunkt(params.getAnlageschwerpunktCode());

    return depotBestand;
  }

  public final String getIsin() {
    return this.isin;
  }

  public final void setIsin(final String isin) {
    this.isin = isin;
  }

  public final String getAnlageSchwerpunkt() {
    return this.anlageSchwerpunkt;
  }

  public final void setAnlageSchwerpunkt(final String anlageSchwerpunkt) {
    this.anlageSchwerpunkt = anlageSchwerpunkt;
  }

  public final String getGesellschaft() {
    return this.gesellschaft;
  }

  public final void setGesellschaft(final String gesellschaft) {
    this.gesellschaft = gesellschaft;
  }

  public final String getBezeichnung() {
    return this.bezeichnung;
  }

  public final void setBezeichnung(final String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public final Calendar getAuflageDatum() {
    return this.auflageDatum;
  }

  public final void setAuflageDatum(final Calendar auflageDatum) {
    this.auflageDatum = auflageDatum;
  }

  public final Calendar getAblaufDatum() {
    return this.ablaufDatum;
  }

  public final void setAblaufDatum(final Calendar ablaufDatum) {
    this.ablaufDatum = ablaufDatum;
  }

  public final String getWaehrung() {
    return this.waehrung;
  }

  public final void setWaehrung(final String waehrung) {
    this.waehrung = waehrung;
  }

  public final Betrag1 getAktuellerAusgabepreis() {
    return this.aktuellerAusgabepreis;
  }

  public final void setAktuellerAusgabepreis(final Betrag1 aktuellerAusgabepreis) {
    this.aktuellerAusgabepreis = aktuellerAusgabepreis;
  }

  public final BDecimal getAusgabeAufschlag() {
    return this.ausgabeAufschlag;
  }

  public final void setAusgabeAufschlag(final BDecimal ausgabeAufschlag) {
    this.ausgabeAufschlag = ausgabeAufschlag;
  }

  public final Betrag1 getRuecknahmepreis() {
    return this.ruecknahmepreis;
  }

  public final void setRuecknahmepreis(final Betrag1 ruecknahmepreis) {
    this.ruecknahmepreis = ruecknahmepreis;
  }

  public final Betrag1 getRuecknahmepreisVortag() {
    return this.ruecknahmepreisVortag;
  }

  public final void setRuecknahmepreisVortag(
      final Betrag1 ruecknahmepreisVortag) {
    this.ruecknahmepreisVortag = ruecknahmepreisVortag;
  }

  public final BDecimal getAenderungRuecknahmepreisProzent() {
    return this.aenderungRuecknahmepreisProzent;
  }

  public final void setAenderungRuecknahmepreisProzent(
      final BDecimal aenderungRuecknahmepreisProzent) {
    this.aenderungRuecknahmepreisProzent = aenderungRuecknahmepreisProzent;
  }

  public final String getFondsproduktnummer() {
    return this.fondsproduktnummer;
  }

  public final void setFondsproduktnummer(final String fondsproduktnummer) {
    this.fondsproduktnummer = fondsproduktnummer;
  }

  public final Calendar getDatenVon() {
    return this.datenVon;
  }

  /**
   * @see getDatenVon()
   * @param pDatenVon
   */
  public final void setDatenVon(final Calendar pDatenVon) {
    this.datenVon = pDatenVon;
  }

  public final Vector getPerformance() {
    return this.performance;
  }

  /**
   * Liefert die formatierte prozentuale Performance zum angegebenen Zeitraum,
   * oder null, wenn dazu keine Angabe vorliegt.
   * 
   * @param pZeitraum
   *            z.B. {@link #ZEITRAUM_1_MONAT}
   * @return performance formatiert mit {@link BDecimal#toStringFormatted()}
   */
  public final String getPerformanceValue(final String pZeitraum) {
    // Returns null for a null period, a null or empty Vector, or no usable match. Example: entries
    // (ZEITRAUM_1_MONAT, null) and (ZEITRAUM_1_MONAT, 2.5): the first matches but has no
    // percentage, so the loop goes on and returns the formatted 2.5; asking for ZEITRAUM_3_JAHRE
    // with no such entry returns null.
    if (pZeitraum != null
        && this.performance != null
        && this.performance.size() != 0) {
      for (int i = 0; i < this.performance.size(); i++) {
        final DekaDepotBestandPerformance pw = (DekaDepotBestandPerformance) this.performance
            .elementAt(i);
        if (pw != null && pZeitraum.equals(pw.getPerformanceZeitraum())) {
          if (pw.getPerformanceProzent() != null) {
            return pw.getPerformanceProzent().toStringFormatted();
          }
        }
      }
    }
    return null;
  }

  /**
   * @see getPerformance()
   * @param pPerformance
   */
  public final void setPerformance(final Vector pPerformance) {
    // Replaces the Vector itself; getPerformanceValue casts each element to
    // DekaDepotBestandPerformance, so every element of the passed Vector must be of that type, and
    // a null Vector makes getPerformanceValue return null.
    this.performance = pPerformance;
  }

  public final boolean isZertifikat() {
    return this.isZertifikat;
  }

  public final void setZertifikat(final boolean isZertifikat) {
    this.isZertifikat = isZertifikat;
  }

  public final String getAssetklasse() {
    return this.assetklasse;
  }

  public final void setAssetklasse(final String assetklasse) {
    this.assetklasse = assetklasse;
  }

  @Override
  public String toString() {
    // Lists only the identifying, price and currency fields; dates print through Calendar.toString
    // and amounts through their own toString, while performance, datenVon, assetklasse and the
    // flags are left out.
    return "DekaDepotBestand [isin="
        + this.isin
        + ", anlageSchwerpunkt="
        + this.anlageSchwerpunkt
        + ", gesellschaft="
        + this.gesellschaft
        + ", bezeichnung="
        + this.bezeichnung
        + ", ablaufDatum="
        + this.ablaufDatum
        + ", waehrung="
        + this.waehrung
        + ", aktuellerAusgabepreis="
        + this.aktuellerAusgabepreis
        + ", ausgabeAufschlag="
        + this.ausgabeAufschlag
        + ", ruecknahmepreis="
        + this.ruecknahmepreis
        + ", ruecknahmepreisVortag="
        + this.ruecknahmepreisVortag
        + ", aenderungRuecknahmepreisProzent="
        + this.aenderungRuecknahmepreisProzent
        + ", fondsproduktnummer="
        + this.fondsproduktnummer
        + "]";
  }

  public Boolean getKennzeichenPriipRelevanz() {
    return this.kennzeichenPriipRelevanz;
  }

  public void setKennzeichenPriipRelevanz(final Boolean kennzeichenPriipRelevanz) {
    this.kennzeichenPriipRelevanz = kennzeichenPriipRelevanz;
  }

}
