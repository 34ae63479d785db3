/*
 * Read-only holder for a customer message tied to an account. It keeps the account number,
 * unterkontomerkmal, bank code, betreff, freitextmeldung and empfaengerangaben, all set once in
 * the constructor and exposed only through getters.
 */
package com.jaldavik.hbci.model;

import app.strings.StringTable;

public class Kundennachricht {

    private String kontoNummer;
    private String unterkontomerkmal;
    private String laenderkennzeichen;
    private String kreditinstitutscode;
    private String kontowaehrung;
    private String betreff;
    private String freitextmeldung;
    private String empfaengerangaben;

    /**
     * No argument is checked, so any of them may be stored as null.
     */
    public Kundennachricht(final String kontoNummer, final String unterkontomerkmal,
            final String kreditinstitutscode, final String betreff, final String freitextmeldung,
            final String empfaengerangaben) {
        super();
        this.kontoNummer = kontoNummer;
        this.unterkontomerkmal = unterkontomerkmal;
        this.kreditinstitutscode = kreditinstitutscode;
        this.betreff = betreff;
        this.freitextmeldung = freitextmeldung;
        // The country code is not a parameter. It always comes from the same string-table entry,
        // so every instance carries the same value.
        this.laenderkennzeichen = StringTable.get( 17173 );
        // The currency is fixed too, and with no setters neither value can be changed after
        // construction.
        this.kontowaehrung = "EUR";
        this.empfaengerangaben = empfaengerangaben;
    }

    public String getKontoNummer( ) {
        return this.kontoNummer;
    }
    public String getUnterkontomerkmal( ) {
        return this.unterkontomerkmal;
    }
    public String getLaenderkennzeichen( ) {
        return this.laenderkennzeichen;
    }
    public String getKreditinstitutscode( ) {
        return this.kreditinstitutscode;
    }
    public String getBetreff( ) {
        return this.betreff;
    }
    public String getFreitextmeldung( ) {
        return this.freitextmeldung;
    }
    public String getKontowaehrung( ) {
        return this.kontowaehrung;
    }
    public String getEmpfaengerangaben( ) {
        return this.empfaengerangaben;
    }
}
