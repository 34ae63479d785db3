package com.jaldavik.hbci.model;

import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.segments.HIEKPS;

/**
 * Model für Kontoauszug anfordern (PDF).
 */
public class KontoauszugPdfAnfordernModel
{
    private String aufsetztpunkt;
    /**
     * Set only by initFromBpd. The getters for statement number, year and maximum entries read it,
     * so initFromBpd must run before any of them.
     */
    private HIEKPS bpdParam;
    private Integer kontoauszugsJahr;
    private Integer kontoauszugsnummer;
    private KontoverbindungInternational1 kontoverbindungAuftraggeber;
    private Integer maxAnzahlEintraege;

    
    /**
     * Liefert Kontoverbindung des Auftraggebers.
     * 
     * @return Kontoverbindung des Auftraggebers
     */
    public KontoverbindungInternational1 getKontoverbindungAuftraggeber()
    {
        return kontoverbindungAuftraggeber;
    }

    /**
     * Setzt Kontoverbindung des Auftraggebers.
     * 
     * @param kontoverbindungAuftraggeber 
     *        Kontoverbindung des Auftraggebers
     */
    public void setKontoverbindungAuftraggeber(KontoverbindungInternational1 kontoverbindungAuftraggeber)
    {
        this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
    }
    
    /**
     * Liefert Kontoauszugsnummer.
     * Ist die Anforderung von Kontoauszügen per Kontoauszugsnummer nicht erlaubt, wird null zurückgegeben.
     * 
     * @return Kontoauszugsnummer
     */
    public Integer getKontoauszugsnummer()
    {
        // When the bank parameters forbid requests by statement number, the stored value is
        // cleared, not just hidden. It stays null until the setter is called again.
        if(!bpdParam.parameterKontoAuszugPdf.kontoauszugsnummerErlaubt)
            kontoauszugsnummer = null;

        return kontoauszugsnummer;
    }

    /**
     * Setzt Kontoauszugsnummer.
     * 
     * @param kontoauszugsnummer
     *        Kontoauszugsnummer
     */
    public void setKontoauszugsnummer(Integer kontoauszugsnummer)
    {
        this.kontoauszugsnummer = kontoauszugsnummer;
    }

    /**
     * Liefert Kontoauszugsjahr.
     * Ist die Anforderung von Kontoauszügen per Kontoauszugsnummer nicht erlaubt, wird null zurückgegeben.
     * 
     * @return Kontoauszugsjahr
     */
    public Integer getKontoauszugsJahr()
    {
        // The year is governed by the same statement-number permission, not by a flag of its own.
        if(!bpdParam.parameterKontoAuszugPdf.kontoauszugsnummerErlaubt)
            kontoauszugsJahr = null;

        return kontoauszugsJahr;
    }

    /**
     * Setzt Kontoauszugsjahr.
     * 
     * @param kontoauszugsJahr
     *        Kontoauszugsjahr
     */
    public void setKontoauszugsJahr(Integer kontoauszugsJahr)
    {
        this.kontoauszugsJahr = kontoauszugsJahr;
    }
    
    /**
     * Liefert Höchstanzahl Einträge im Kontoauszug.
     * Ist die Eingabe der Anzahl Kontoeinträge nicht erlaubt, wird null zurückgegeben.
     * 
     * @return Höchstanzahl Einträge im Kontoauszug
     */
    public Integer getMaxAnzahlEintraege()
    {
        // Clears the stored value in the same way, governed by the separate flag for entering the
        // number of entries.
        if(!bpdParam.parameterKontoAuszugPdf.eingabeAnzahlEintraegeErlaubt)
            maxAnzahlEintraege = null;

        return maxAnzahlEintraege;
    }

    /**
     * Setzt Höchstanzahl Einträge im Kontoauszug.
     * 
     * @param maxAnzahlEintraege
     *        Höchstanzahl Einträge im Kontoauszug
     */
    public void setMaxAnzahlEintraege(Integer maxAnzahlEintraege)
    {
        this.maxAnzahlEintraege = maxAnzahlEintraege;
    }

    /**
     * Liefert Aufsetzpunkt, ab dem Einträge geliefert werden sollen.
     * 
     * @return Aufsetzpunkt
     */
    public String getAufsetztpunkt()
    {
        return aufsetztpunkt;
    }

    /**
     * Setzt Aufsetzpunkt, ab dem Einträge geliefert werden sollen.
     * 
     * @param aufsetztpunkt
     *        Aufsetzpunkt
     */
    public void setAufsetztpunkt(String aufsetztpunkt)
    {
        this.aufsetztpunkt = aufsetztpunkt;
    }

    /**
     * Initialisiert das Model mit den übergebenen Bankparametern.
     * 
     * @param bpdParam
     *        Bankparameter
     * @return Das Model
     */
    public KontoauszugPdfAnfordernModel initFromBpd(HIEKPS bpdParam)
    {
        // Stores the reference as given. Returns this so creation and initialisation can be
        // chained.
        this.bpdParam = bpdParam;
        return this;
    }
}
