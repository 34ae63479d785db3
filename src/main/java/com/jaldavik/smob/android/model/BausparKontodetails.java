/*
 * Holds the details of one building-savings contract as public fields, filled either one by one
 * after the empty constructor or all at once from a BausparUebersicht.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.BausparUebersicht;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Saldo1;

public class BausparKontodetails {

    /** Name des Kontoinhabers */
    public String namenszeileVertragsinhaber;
    /** 1-stelliges Kennzeichen des Kontoinhabers */
    public String vertragsinhaberKennzeichen;
    /** Kontoverbindung des Bausparkonto */
    public String vertragsnummer;
    /** Mix-Kettennummer (i.d.R. 0 für Giro-Konten) */
    public String mixkettennummer;
    /** Bauspartarifbezeichnung */
    public String bauspartarifname;
    /** Bausparcode */
    public String bauspartarifcode;
    /** Mögliche Bausparsumme */
    public Betrag1 bausparsumme;
    /** Bauspardarlehenshöhe */
    public Betrag1 kontosumme;
    /** Kontoart des spezifizierten Bauspardarlehens */
    public int bausparkontoart;
    /** Bezeichnung für die Art des Bauspardarlehens */
    public String kreditbezeichnung;
    /** Vertragszustand */
    public int bausparvertragszustand;
    /** Kontostand in Bezug auf den Bauspardarlehenstand */
    public Saldo1 kontostand;
    public String bemerkungenKurz;
    /** Genauere Informationen vorhanden */
    public boolean detailsVorhanden;
    /** Umsaetze abrufbar */
    public boolean umsaetzeVorhanden;

    /**
     * Leaves every String, Betrag1 and Saldo1 field null, both ints 0 and both flags false until
     * the caller assigns them.
     */
    public BausparKontodetails() {

    }

    /**
     * Copies each field one to one, with no checks or conversion. A null uebersicht throws
     * NullPointerException at the first read.
     */
    public BausparKontodetails(BausparUebersicht uebersicht) {
        this.namenszeileVertragsinhaber = uebersicht.namenszeileVertragsinhaber;
        this.vertragsinhaberKennzeichen = uebersicht.vertragsinhaberKennzeichen;
        this.vertragsnummer = uebersicht.vertragsnummer;
        this.mixkettennummer = uebersicht.mixkettennummer;
        this.bauspartarifname = uebersicht.bauspartarifname;
        this.bauspartarifcode = uebersicht.bauspartarifcode;
        // Betrag1 and Saldo1 are assigned by reference, so this object and the overview share
        // those instances rather than holding copies.
        this.bausparsumme = uebersicht.bausparsumme;
        this.kontosumme = uebersicht.kontosumme;
        this.bausparkontoart = uebersicht.bausparkontoart;
        this.kreditbezeichnung = uebersicht.kreditbezeichnung;
        this.bausparvertragszustand = uebersicht.bausparvertragszustand;
        this.kontostand = uebersicht.kontostand;
        this.bemerkungenKurz = uebersicht.bemerkungenKurz;
        // These two flags are copied as they stand, so they report what the overview said when
        // this constructor ran.
        this.detailsVorhanden = uebersicht.detailsVorhanden;
        this.umsaetzeVorhanden = uebersicht.umsaetzeVorhanden;
    }
}
