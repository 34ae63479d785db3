/*
 * Collects the request values for fetching an order book: the ordering account, an ISIN, an order
 * number, a maximum entry count and an Aufsetzpunkt. The entry count is only read back through
 * getMaxAnzahlEintraege, which checks it against the parameters carried in a DIDFAS segment.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.segments.DIDFAS;

public class AuftragsbuchAnfordernModel {

    private Kontoverbindung kontoverbindungAuftraggeber;

    private String isin;
    
    private String ordernummer;

    private Integer maxAnzahlEintraege;

    private String aufsetzpunkt;

    public Kontoverbindung getKontoverbindungAuftraggeber() {
        return kontoverbindungAuftraggeber;
    }

    /**
     * Accepts a Kontoverbindung2 and stores it in the Kontoverbindung field, so the getter hands
     * it back under the wider type.
     */
    public void setKontoverbindungAuftraggeber(Kontoverbindung2 kontoverbindungAuftraggeber) {
        this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public String getOrdernummer() {
        return ordernummer;
    }

    public void setOrdernummer(String ordernummer) {
        this.ordernummer = ordernummer;
    }

    /**
     * Liefert die maximale Anzahl Eintraege. Ist die Eingabe der Anzahl Eintraege in den
     * Geschaeftsvorfallparametern nicht erlaubt, wird der Wert auf null gesetzt.
     */
    public Integer getMaxAnzahlEintraege(DIDFAS didfas) {
        // This clears the field itself, not only the returned value. Once a call sees that entry
        // input is disallowed, later calls return null even with a permitting DIDFAS, until
        // setMaxAnzahlEintraege stores a value again.
        if (!didfas.parameter.eingabeAnzahlEintraegeErlaubt) {
            maxAnzahlEintraege = null;
        }
        return maxAnzahlEintraege;
    }

    public void setMaxAnzahlEintraege(Integer maxAnzahlEintraege) {
        this.maxAnzahlEintraege = maxAnzahlEintraege;
    }

    public String getAufsetzpunkt() {
        return aufsetzpunkt;
    }

    public void setAufsetzpunkt(String aufsetzpunkt) {
        this.aufsetzpunkt = aufsetzpunkt;
    }
}
