/*
 * Holds one depot position taken from a parsed DepotFin by fillByDepotFin, which copies most
 * values directly, turns raw date values into Calendar objects with MTParser.parseDate, builds a
 * Betrag1 price from price and currency, and wraps each sub-balance in a DepotBestandUnterposten.
 * Fields are public and are read directly.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;
import com.jaldavik.smob.hbci.swift.DepotFin;
import com.jaldavik.smob.hbci.swift.DepotSubbal;
import com.jaldavik.smob.hbci.swift.ExchangeRate;
import com.jaldavik.smob.hbci.swift.MTParser;

import hbci.parser.groups.Betrag1;

import java.util.Calendar;
import java.util.Vector;

/**
 * Homebanking Depotdaten
 */
public class DepotBestand {

  //
  // from DepotFin
  

  /** Zeile 1+2 */
  public String[]        bezeichnung = new String[0];
  
  public String          emitLand;
  
  public String          branchenschluesselGD200;
  
  public String          gesamtSaldo;

  public Betrag1         gesamtSaldoJeGattungWert;
  
  public String          stueckzahlTyp;
  
  public Betrag1         stueckZinsBetrag;
  
  /** In abweichender Waehrung */
  public Betrag1         stueckZinsBetragAbweichendeWaehrung;
  
  public Betrag1           depotWert;

  public String          depotWaehrung;

  public String          zinssatz;
  
  public ExchangeRate    kurs;
  
  public Betrag1         preis;
  
  public Calendar          faelligkeitsDatum;

  public String          wpArtGD195;
  
  public String          anzahlTage;
  
  /** WKN, sonst ISIN (dann ist isIsin gesetzt) */
  public String          kennnummer;

  public boolean         isIsin = false;
  
  public boolean         preisInProzent;

  public String          preisArt;

  public String          ort;

  public String          ortZusatz;

  public Betrag1 einstandsPreis;

  public Calendar notierungsDatum;

  public void fillByDepotFin(final DepotFin p) {
    // A non-empty WKN wins; otherwise the ISIN is used and isIsin is set. Example: an empty or
    // null wkn with an ISIN present gives kennnummer equal to that ISIN and isIsin true, while a
    // filled wkn leaves isIsin at its false start value.
    if (p.wkn != null && p.wkn.length() > 0) {
      this.kennnummer = p.wkn;
    } else {
      this.kennnummer = p.isin;
      this.isIsin=true;
    }
    
    this.gesamtSaldo = p.gesamtSaldo;

    this.stueckzahlTyp = p.stueckzahlTyp;
    this.stueckZinsBetrag = p.stueckZinsBetrag;
    // stueckZinsBetrag2 and, further down, depotWert2 of the DepotFin fill the fields for a
    // differing currency, while the first values stay in the main fields.
    this.stueckZinsBetragAbweichendeWaehrung = p.stueckZinsBetrag2;
    this.emitLand = p.emitLand;

    this.anzahlTage = p.anzahlTage;
    this.branchenschluesselGD200 = p.branchenschluesselGD200;

    this.depotWaehrung = p.depotWaehrung;

    this.depotWert = p.depotWert;
    this.depotWertAbweichendeWaehrung = p.depotWert2;

    this.einstandsPreis = p.einstandsPreis;
    this.faelligkeitsDatum = MTParser.parseDate(p.faelligkeitsDatum);

    this.kaufDatum = MTParser.parseDate(p.kaufDatum);

    this.kurs = p.kurs;

    this.notierungsDatum = MTParser.parseDate(p.notierungsDatum);

    this.wpArtGD195 = p.wpArtGD195;

    this.zinssatz = p.zinssatz;

    // Only when a price is present are preis, preisArt and preisInProzent set; otherwise, on a new
    // object, preis and preisArt stay null and preisInProzent false. The BDecimal is built from
    // p.preis, and the Betrag1 takes preisWaehrung as its currency.
    if (p.preis != null) {
      this.preisInProzent = p.preisInProzent;
      this.preisArt = p.preisArt;
      this.preis = new Betrag1();
      this.preis.waehrung = p.preisWaehrung;
      this.preis.wert = new BDecimal(p.preis);
    }

    this.ort = p.ort;
    this.ortZusatz = p.ortZusatz;

    this.notierungsDatum = MTParser.parseDate(p.notierungsDatum);

    // Until this runs bezeichnung is an empty array; afterwards it refers to the same array object
    // as p.bezeichnung, not a copy, so changes to one show in the other.
    this.bezeichnung = p.bezeichnung;
    
    // Depotbestands_Unterposten
    this.unterposten = new Vector<>();
    // A new Vector is built on each call, with one entry per sub-balance in input order;
    // p.subbalances must not be null since its size is read.
    for (int subi = 0; subi < p.subbalances.size(); subi++) {
      final DepotSubbal substr = p.subbalances.elementAt(subi);
      final DepotBestandUnterposten dbunterposten = new DepotBestandUnterposten(
          substr);
      this.unterposten.addElement(dbunterposten);
    }
  }

  /** In abweichender Waehrung */
  public Betrag1 depotWertAbweichendeWaehrung;

  public Vector<Object>  unterposten;

  public Calendar kaufDatum;
  
  public static final String NUMBER_OF_ITEMS_TYPE_NOMINAL_AMOUNT = "FAMT";

  public static final String NUMBER_OF_ITEMS_TYPE_ORDINAL  = "UNIT";

  public static final String LOCATION_LOCAL = "LMAR"; //$NON-NLS-1$
  
  public static final String LOCATION_SELLER = "VEND"; //$NON-NLS-1$
  
  public static final String LOCATION_THEORETICALLY = "THEO"; //$NON-NLS-1$
  
}
