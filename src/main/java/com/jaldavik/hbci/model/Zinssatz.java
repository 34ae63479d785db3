package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.HabenszinssatzBonuszinssatz1;
import hbci.parser.groups.Sollzinssatz1;
import hbci.parser.groups.Ueberziehungszinssaetze1;

import app.strings.StringTable;

/**
 * Information fuer Zinssaetze
 *
 */
public class Zinssatz {

  public static final int HABENZINS = 1;

  public static final int BONUSZINS = 2;

  public static final int SOLLZINS = 3;

  public static final int UEBERZIEHUNGSZINS = 4;

  public static final int ZINSAUFSTELLUNG_EINZELZINS = 1;

  public static final int ZINSAUFSTELLUNG_STAFFELZINS = 2;

  public static final int ZINSAUFSTELLUNG_STUFENZINS = 3;

  private static final String KENNZEICHEN_BONUSZINS = "2";

  private static final String KENNZEICHEN_HABENZINS = "1";

  private final int zinsart;

  private final String zinsaufstellung;

  private final BDecimal kreditlinie;

  private final String waehrung;

  private final BDecimal zinssatz;

  private final BDecimal sollueberziehungszinssatz;

  private final BDecimal ueberziehungszinssatz;

  /**
   * Erzeugt einen Zinssatz.
   *
   * @param zinsart
   *        Zinsart
   * @param zinsaufstellung
   *        Kennzeichen der Art der Zinsaufstellung
   * @param kreditlinie
   *        Kreditlinie bzw. Grenzwert
   * @param waehrung
   *        Waehrung
   * @param zinssatz
   *        Zinssatz
   * @param sollueberziehungszinssatz
   *        Sollueberziehungszinssatz
   * @param ueberziehungszinssatz
   *        Ueberziehungszinssatz
   */
  public Zinssatz(final int zinsart, final String zinsaufstellung,
    final BDecimal kreditlinie, final String waehrung,
    final BDecimal zinssatz, final BDecimal sollueberziehungszinssatz,
    final BDecimal ueberziehungszinssatz) {
    super();
    this.zinsart = zinsart;
    this.zinsaufstellung = zinsaufstellung;
    this.kreditlinie = kreditlinie;
    this.waehrung = waehrung;
    this.zinssatz = zinssatz;
    this.sollueberziehungszinssatz = sollueberziehungszinssatz;
    this.ueberziehungszinssatz = ueberziehungszinssatz;
  }

  public Zinssatz(final int zinsart, final BDecimal kreditlinie,
    final String waehrung, final BDecimal zinssatz) {
    // zinsaufstellung stays null, so getZinsaufstellung returns -1 for objects built this way.
    this(zinsart, null, kreditlinie, waehrung, zinssatz, null, null);
  }

  public Zinssatz(final int zinsart, final BDecimal kreditlinie,
    final BDecimal zinssatz) {
    // The currency is fixed to "EUR"; only the full constructor and the two-argument one set it
    // differently.
    this(zinsart, null, kreditlinie, "EUR", zinssatz, null,
      null);
  }

  public Zinssatz(final int zinsart, final BDecimal zinssatz) {
    // The currency comes from the string table, and kreditlinie stays null.
    this(zinsart, null, null, StringTable.get(17971), zinssatz, null, null);
  }

  public Zinssatz(final Sollzinssatz1 sollzinssatz) {
    this(SOLLZINS, sollzinssatz.kennzeichenArtDerZinsaufstellung,
      sollzinssatz.kreditlinieWert, sollzinssatz.kreditlinieWaehrung,
      sollzinssatz.zinssatzSollzins, null, null);
  }

  public Zinssatz(final Ueberziehungszinssaetze1 ueberziehungszinssaetze) {
    // gesamtzins becomes the main zinssatz; the two partial rates keep their own fields.
    this(UEBERZIEHUNGSZINS,
      ueberziehungszinssaetze.kennzeichenArtDerZinsaufstellung,
      ueberziehungszinssaetze.kreditlinieWert,
      ueberziehungszinssaetze.kreditlinieWaehrung,
      ueberziehungszinssaetze.gesamtzins,
      ueberziehungszinssaetze.sollueberziehungszins,
      ueberziehungszinssaetze.ueberziehungszins);
  }

  public Zinssatz(final HabenszinssatzBonuszinssatz1 bonuszinssatz) {
    // Kennzeichen "1" gives HABENZINS and "2" gives BONUSZINS. Any other value, null included,
    // gives zinsart 0, which matches none of the constants. equals is called on the constant, so a
    // null Kennzeichen does not throw.
    this((KENNZEICHEN_HABENZINS.equals(bonuszinssatz.kennzeichenHabenzinsBonuszins))?
      HABENZINS : (KENNZEICHEN_BONUSZINS.equals(
      bonuszinssatz.kennzeichenHabenzinsBonuszins))?BONUSZINS : 0,
      bonuszinssatz.kennzeichenArtDerZinsaufstellung, bonuszinssatz.grenzwertAbWert,
      bonuszinssatz.grenzwertAbWaehrung, bonuszinssatz.guthabenzins, null, null);
  }

  /**
   * Gibt die Zinsart als int zurueck.
   *
   * @return the zinsart
   */
  public int getZinsart() {
    return this.zinsart;
  }

  /**
   * Gibt die Zinsaufstellung als int zurueck.
   *
   * @return the zinsaufstellung
   */
  public int getZinsaufstellung() {
    // Returns 1, 2 or 3 only when the stored Kennzeichen parses to one of them. Null, non-numeric
    // text or any other number yields -1.
    try {
      final int kennzeichen = Integer.parseInt(this.zinsaufstellung);
      if ((kennzeichen == ZINSAUFSTELLUNG_EINZELZINS)
        || (kennzeichen == ZINSAUFSTELLUNG_STAFFELZINS)
        || (kennzeichen == ZINSAUFSTELLUNG_STUFENZINS)) {
        return kennzeichen;
      }
    } catch (final NumberFormatException e) {
      // don't care
    }
    return -1;
  }

  /**
   * Gibt die Kreditlinie als BDecimal zurueck.
   *
   * @return the kreditlinie
   */
  public BDecimal getKreditlinie() {
    return this.kreditlinie;
  }

  /**
   * Gibt den Grenzwert als BDecimal zurueck.
   *
   * @return the grenzwert
   */
  public BDecimal getGrenzwert() {
    // Grenzwert and Kreditlinie share one field; credit-interest entries store their Grenzwert
    // here.
    return this.kreditlinie;
  }

  /**
   * Gibt die Waehrung als String zurueck.
   *
   * @return the waehrung
   */
  public String getWaehrung() {
    return this.waehrung;
  }

  /**
   * Gibt den Zinssatz als BDecimal zurueck.
   *
   * @return the zinssatz
   */
  public BDecimal getZinssatz() {
    return this.zinssatz;
  }

  /**
   * Gibt den Sollueberziehungszinssatz als BDecimal zurueck.
   *
   * @return the sollueberziehungszinssatz
   */
  public BDecimal getSollueberziehungszinssatz() {
    return this.sollueberziehungszinssatz;
  }

  /**
   * Gibt den Ueberziehungszinssatz als BDecimal zurueck.
   *
   * @return the ueberziehungszinssatz
   */
  public BDecimal getUeberziehungszinssatz() {
    return this.ueberziehungszinssatz;
  }

  /**
   * Prueft, ob alle Daten (Zinssaetze) leer sind.
   *
   * @return <code>true</code>, wenn ja.
   */
  public boolean isEmpty() {
    // Only the three rates count; kreditlinie, waehrung and zinsaufstellung are ignored.
    return (this.zinssatz == null)&&(this.sollueberziehungszinssatz == null)&&(this.ueberziehungszinssatz == null);
  }

}
