/*
 * Holds the result of an account setup: the Benutzer, flags for a required PIN change and required
 * SCA, the bank's Rueckmeldung list and notes. Callers fill it through the setters and read it
 * back; hasFehlerRueckmeldungen scans the stored messages for error codes.
 */
package com.jaldavik.hbci.response;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Rueckmeldung;

import java.util.Vector;

/**
 * A dto like object for an AccountSetup response.
 *
 */
public class AccountSetupResponse {

  // Rueckmeldungscodes ab diesem Wert gelten als Fehler
  private static final int RUECKMELDUNG_FEHLER_SCHWELLE = 9000;

  public static final Integer CHANGE_PIN_REQUIRED_KEY = Integer.valueOf(0);

  public static final Integer HKTAN6_REQUIRED_KEY = Integer.valueOf(1);

  private Benutzer benutzer;

  private boolean pinChangeRequired;

  private boolean scaRequired;

  /**
   * Raw Vector that hasFehlerRueckmeldungen casts element by element to Rueckmeldung, so any other
   * element type there throws ClassCastException.
   */
  protected Vector rueckmeldungen;

  protected Vector notes;

  /**
   * Gets the benutzer.
   *
   * @return the benutzer
   */
  public Benutzer getBenutzer() {
    return this.benutzer;
  }

  /**
   * Sets the {@link Benutzer}.
   *
   * @param benutzer
   *        the {@link Benutzer}
   */
  public void setBenutzer(final Benutzer benutzer) {
    this.benutzer = benutzer;
  }

  public void setPinChangeRequired(final boolean pinChangeRequired) {
    this.pinChangeRequired = pinChangeRequired;
  }


  public boolean isPinChangeRequired() {
    return this.pinChangeRequired;
  }


  public void setScaRequired(final boolean scaRequired) {
    this.scaRequired = scaRequired;
  }


  public boolean isScaRequired() {
    return this.scaRequired;
  }

  /**
   * Returns the stored vector itself through an unchecked cast, so changes made by callers affect
   * this response.
   */
  @SuppressWarnings("unchecked")
  public Vector<Rueckmeldung> getRueckmeldungen() {
    return this.rueckmeldungen;
  }


  public void setRueckmeldungen(final Vector rueckmeldungen) {
    this.rueckmeldungen = rueckmeldungen;
  }


  public boolean hasRueckmeldungen() {
    // Null and an empty vector both count as having no messages.
    return (this.rueckmeldungen != null)&&(this.rueckmeldungen.size() > 0);
  }


  public boolean hasFehlerRueckmeldungen() {
    if (hasRueckmeldungen()) {
      for (int i = 0, size = this.rueckmeldungen.size(); i < size; i++) {
        final Rueckmeldung rm = (Rueckmeldung)this.rueckmeldungen.elementAt(i);
        // Codes at or above 9000 are errors, e.g. 9010 matches but 3060 does not; the scan stops
        // at the first match.
        if (rm.getCode() >= RUECKMELDUNG_FEHLER_SCHWELLE) {
          return true;
        }
      }
    }
    return false;
  }


  public Vector getNotes() {
    return this.notes;
  }


  public void setNotes(final Vector notes) {
    this.notes = notes;
  }
}
