/*
 * Collects the criteria for a fund search as plain settable values;
 * DekaDepotBestand.createFromSearchResult reads the investment focus code from it. Only two
 * accessors alter values: getFondsGesellschaftCode turns an empty code into null, and
 * setFilterFonds replaces null with the value of O.a(2298). All other getters return exactly what
 * was set, and null until then.
 */
package com.jaldavik.hbci.model;

import app.strings.O;

public class DekaFondsSucheParameter {

  private String  codeFondsGesellschaft;

  private String  codeAnlageschwerpunkt;

  private String  codeFondsTyp;

  private String  fondsproduktNummer;

  private String  nameFondsAnsparmodell;

  /**
   * Maximale Anzahl der zurueckgelieferten Eintraege
   */
  private int     maxAnzahlEintraege = 0;

  /**
   * Three states: null when not set, otherwise true or false.
   */
  private Boolean ausgabeaufschlag;

  private String  isin;

  // Freitext Suche.
    private String freitextsuche;

  private String  fondsWaehrung;

  // --- Fondssuche allgemein
  private String  codeFilterAnsparmodelle;
  private String  codeFilterFonds;

  public void setFondsGesellschaft(final String pFondsGesellschaft) {
    this.codeFondsGesellschaft = pFondsGesellschaft;
  }

  // Ein leerer Code wird als null geliefert.
  public String getFondsGesellschaftCode() {
    // Example: an empty string and null both give null, while a code such as A1 is returned
    // unchanged; no other getter here normalizes this way.
    return this.codeFondsGesellschaft == null || this.codeFondsGesellschaft.length() == 0 ? null
        : this.codeFondsGesellschaft;
  }

  public void setFondType(final String pFondsTyp) {
    this.codeFondsTyp = pFondsTyp;
  }

  public String getFondsTypeCode() {
    return this.codeFondsTyp;
  }

  public void setFilterAnsparmodell(final String pAnsparmodellFilter) {
    this.codeFilterAnsparmodelle = pAnsparmodellFilter;
  }

  public String getFilterAnsparmodellCode() {
    return this.codeFilterAnsparmodelle;
  }

  public void setFilterFonds(final String filterFonds) {
    // A null argument stores the value of O.a(2298) instead, while any other string, including an
    // empty one, is stored as given; the field stays null until this setter is first called.
    if (filterFonds == null) {
      this.codeFilterFonds = O.a(2298);
    } else {
      this.codeFilterFonds = filterFonds;
    }
  }

  public String getFilterFondsCode() {
    return this.codeFilterFonds;
  }

  public void setAnlageschwerpunkt(final String pAnlageschwerpunkt) {
    this.codeAnlageschwerpunkt = pAnlageschwerpunkt;
  }

  /**
   * Read by DekaDepotBestand.createFromSearchResult, which copies it into each holding built with
   * these parameters.
   */
  public String getAnlageschwerpunktCode() {
    return this.codeAnlageschwerpunkt;
  }

  public String getFondsWaehrung() {
    return this.fondsWaehrung;
  }

  public void setFondsWaehrung(final String pFondsWaehrung) {
    this.fondsWaehrung = pFondsWaehrung;
  }

  /**
   * Zu Beschränkung auf max Anzahl der zurückkommende Einträge.
   * 
   * @param pMaxAnzahl
   */
  public void setMaxAnzahlEintraege(final int pMaxAnzahl) {
    // Stored without any range check, so zero or negative values pass through unchanged; the field
    // starts at 0.
    this.maxAnzahlEintraege = pMaxAnzahl;
  }

  public int getMaxAnzahlEintraege() {
    return this.maxAnzahlEintraege;
  }

  public String getIsin() {
    return this.isin;
  }

  public void setIsin(final String isin) {
    this.isin = isin;
  }

  public String getFreitextSuche() {
    return this.freitextsuche;
  }

  public void setFreitextSuche(final String freitext) {
    this.freitextsuche = freitext;
  }

  public Boolean getAusgabeaufschlag() {
    return this.ausgabeaufschlag;
  }

  public void setAusgabeaufschlag(final Boolean ausgabeaufschlag) {
    this.ausgabeaufschlag = ausgabeaufschlag;
  }

  public String getFondsproduktNummer() {
    return this.fondsproduktNummer;
  }

  public void setFondsproduktNummer(final String fondsproduktNummer) {
    this.fondsproduktNummer = fondsproduktNummer;
  }

  public String getNameFondsAnsparmodell() {
    return this.nameFondsAnsparmodell;
  }

  public void setNameFondsAnsparmodell(final String nameFondsAnsparmodell) {
    this.nameFondsAnsparmodell = nameFondsAnsparmodell;
  }

}
