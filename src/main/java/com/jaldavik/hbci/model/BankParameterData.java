/*
 * Holds three bank parameters: a maximum number of orders, a minimum number of signatures and a
 * security class string. The int fields stay 0 until they are set, and the setters accept any
 * value without a range check.
 */
package com.jaldavik.hbci.model;

public class BankParameterData {

    private int maximaleAnzahlAuftraege;
    
    private int anzahlSignaturenMindestens;
    
    private String sicherheitsklasse;
    
    public int getMaximaleAnzahlAuftraege() {
        return maximaleAnzahlAuftraege;
    }

    public void setMaximaleAnzahlAuftraege(int maximaleAnzahlAuftraege) {
        this.maximaleAnzahlAuftraege = maximaleAnzahlAuftraege;
    }

    public int getAnzahlSignaturenMindestens() {
        return anzahlSignaturenMindestens;
    }

    public void setAnzahlSignaturenMindestens(int anzahlSignaturenMindestens) {
        this.anzahlSignaturenMindestens = anzahlSignaturenMindestens;
    }

    public String getSicherheitsklasse() {
        return sicherheitsklasse;
    }

    public void setSicherheitsklasse(String sicherheitsklasse) {
        this.sicherheitsklasse = sicherheitsklasse;
    }

}
