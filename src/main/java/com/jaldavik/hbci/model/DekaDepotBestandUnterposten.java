/*
 * Turns one Fondsdepotposition2 group into a sub-account holding with balance, unit count and buy
 * and sell flags.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondsdepotposition2;

import app.strings.O;

public class DekaDepotBestandUnterposten {
  
  public String   unterkontomerkmal;
  
  public Betrag1  saldoKontenbestand;
  
  public BDecimal stueckZahlKontenbestand;
  
  /**
   * gibt Verkaufbarkeit bez. Bestands-Teil-Konto an
   */
  public boolean  verkaufbar = false;

  /**
   * gibt Kaufbarkeit bez. Bestands-Teil-Konto an
   */
  public boolean  kaufbar = false;

  /**
   * dsrt and its fondskontokennung must not be null. A missing kontenbestand leaves
   * saldoKontenbestand null; otherwise its currency is the fund currency or, when that is null,
   * the value of O.a(9202). Null buy or sell flags keep the false default.
   */
  public DekaDepotBestandUnterposten(final Fondsdepotposition2 dsrt) {
    this.unterkontomerkmal = dsrt.fondskontokennung.unterkontomerkmal;

    if (dsrt.kontenbestand != null) {
      this.saldoKontenbestand = new Betrag1();
      this.saldoKontenbestand.wert = dsrt.kontenbestand;

      if (dsrt.fondsWaehrung != null) {
        this.saldoKontenbestand.waehrung = dsrt.fondsWaehrung;
      } else {
        this.saldoKontenbestand.waehrung = O.a(9202);
      }
    }

    this.stueckZahlKontenbestand = dsrt.kontenbestandInStueck;
    
    if (dsrt.fondsKaufbar != null) {
      this.kaufbar = dsrt.fondsKaufbar.booleanValue();
    }
    if (dsrt.fondsVerkaufbar != null) {
      this.verkaufbar = dsrt.fondsVerkaufbar.booleanValue();
    }


  }
}
