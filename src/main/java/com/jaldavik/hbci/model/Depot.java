/*
 * Holds a depot statement header and its holdings; the constructor gives the identifiers a common
 * start value, and fillByDepotGenl then takes everything from a parsed DepotGenl, building one
 * DepotBestand per financial instrument.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.swift.DepotGenl;

import hbci.parser.groups.Betrag1;

import java.util.Calendar;
import java.util.Vector;

import app.strings.O;

/**
 * Homebanking Depotdaten
 */
public class Depot {

  public String    blz;

  public boolean   bestaendeVorhanden;

  public Vector<DepotBestand> bestaende;

  public Calendar  aufstellungsdatum;

  public String    nummer;

  public String    kontonummer;

  public Calendar  erstellungsdatum;

  public String    kundenreferenznummer;

  public String    referenzNummerDerTransaktion;

  public Betrag1   gesamtWert;

  /**
   * nummer, kontonummer and blz all start with the same O.a(6932) value, and bestaende starts as
   * an empty Vector rather than null.
   */
  public Depot() {
    final String startWert = O.a(6932);
    this.nummer = startWert;
    this.kontonummer = startWert;
    this.blz = startWert;

    this.bestaendeVorhanden = false;

    this.bestaende = new Vector<>();

  }

  public void fillByDepotGenl(final DepotGenl dg) {
    this.nummer = dg.nummer;
    this.erstellungsdatum = dg.erstellungsdatum;
    this.aufstellungsdatum = dg.aufstellungsdatum;
    this.kontonummer = dg.kontonummer;
    this.blz = dg.blz;
    this.bestaendeVorhanden = dg.aktivitaet;
    this.gesamtWert = dg.gesamtWert;
    this.referenzNummerDerTransaktion = dg.referenzNummerDerTransaktion;
    this.kundenreferenznummer = dg.bezogeneReferenz;

    // Without financialInstruments the existing bestaende Vector is kept, which is the empty one
    // from the constructor on a new object; otherwise it is replaced by a Vector sized to the
    // instrument count that keeps instrument order.
    if (dg.financialInstruments != null) {
      this.bestaende = new Vector<>(dg.financialInstruments.size());
      for (int i = 0; i < dg.financialInstruments.size(); i++) {
        final DepotBestand db = new DepotBestand();
        db.fillByDepotFin(dg.financialInstruments.elementAt(i));
        this.bestaende.addElement(db);
      }
    }
  }
}
