package com.jaldavik.hbci.model;

import hbci.parser.groups.Berichtszeitraum;
import hbci.parser.segments.HIEKA;
import hbci.parser.segments.HIEKA1;
import hbci.parser.segments.HIEKA2;
import hbci.parser.segments.HIEKA3;
import hbci.parser.segments.HIEKA4;
import hbci.parser.segments.HIEKA5;
import hbci.parser.types.HbciDate;

/**
 * Wrapper class for HIEKA segment data of all segment versions.
 */
public class Kontoauszug {
    private String kontoauszugformat;

    private Berichtszeitraum berichtszeitraum;

    private byte[] gebuchteUmsaetze;

    private String informationenZumRechnungsabschluss;

    private String informationenZuKundenbedingungen;

    private String werbetext;

    private String quittungscode;

    // set from version 5
    private HbciDate erstellungsdatum;

    private int kontoauszugsjahr;

    private String kontoauszugsnummer;

    // set from versions 2 to 4
    private String ibanKonto;

    private String bicKonto;

    private String auszugsname1;

    private String auszugsname2;

    private String namenszusatz;

    public Kontoauszug(final HIEKA hieka) {
        this.kontoauszugformat = hieka.kontoauszugformat;
        this.berichtszeitraum = hieka.berichtszeitraum;
        // Unlike quittungscode, the booked transactions are read without a null check.
        this.gebuchteUmsaetze = hieka.gebuchteUmsaetze.copyFullStreamToByteArray();
        this.informationenZumRechnungsabschluss = hieka.informationenZumRechnungsabschluss;
        this.informationenZuKundenbedingungen = hieka.informationenZuKundenbedingungen;
        this.werbetext = hieka.werbetext;
        if (null != hieka.quittungscode) {
            this.quittungscode = hieka.quittungscode.copyFullStreamToString();
        }
        // The cast must match the runtime class, e.g. segmentVersion 3 needs a HIEKA3. An unlisted
        // version keeps only the common fields set above.
        switch (hieka.segmentVersion) {
        default:
            break;
        case 1:
            setKontoauszug((HIEKA1) hieka);
            break;
        case 2:
            setKontoauszug((HIEKA2) hieka);
            break;
        case 3:
            setKontoauszug((HIEKA3) hieka);
            break;
        case 4:
            setKontoauszug((HIEKA4) hieka);
            break;
        case 5:
            setKontoauszug((HIEKA5) hieka);
            break;
        }
    }

    /**
     * Version 1 adds nothing beyond the common fields.
     */
    private void setKontoauszug(@SuppressWarnings("unused") HIEKA1 hieka) {
        // nothing to set
    }

    private void setKontoauszug(HIEKA2 hieka) {
        this.ibanKonto = hieka.ibanKonto;
        this.bicKonto = hieka.bicKonto;
        this.auszugsname1 = hieka.auszugsname1;
        this.auszugsname2 = hieka.auszugsname2;
        this.namenszusatz = hieka.namenszusatz;
    }

    private void setKontoauszug(HIEKA3 hieka) {
        this.ibanKonto = hieka.ibanKonto;
        this.bicKonto = hieka.bicKonto;
        this.auszugsname1 = hieka.auszugsname1;
        this.auszugsname2 = hieka.auszugsname2;
        this.namenszusatz = hieka.namenszusatz;
    }

    private void setKontoauszug(HIEKA4 hieka) {
        this.ibanKonto = hieka.ibanKonto;
        this.bicKonto = hieka.bicKonto;
        this.auszugsname1 = hieka.auszugsname1;
        this.auszugsname2 = hieka.auszugsname2;
        this.namenszusatz = hieka.namenszusatz;
    }

    /**
     * Version 5 does not set IBAN, BIC or names, so those stay null. kontoauszugsjahr stays 0 for
     * any other version.
     */
    private void setKontoauszug(HIEKA5 hieka) {
        this.erstellungsdatum = hieka.erstellungsdatum;
        this.kontoauszugsjahr = hieka.kontoauszugsjahr;
        this.kontoauszugsnummer = hieka.kontoauszugsnummer;
    }

    /**
     * @return kontoauszugformat since version 1
     */
    public String getKontoauszugformat() {
        return kontoauszugformat;
    }

    public void setKontoauszugformat(String kontoauszugformat) {
        this.kontoauszugformat = kontoauszugformat;
    }

    /**
     * @return berichtszeitraum since version 1
     */
    public Berichtszeitraum getBerichtszeitraum() {
        return berichtszeitraum;
    }

    public void setBerichtszeitraum(Berichtszeitraum berichtszeitraum) {
        this.berichtszeitraum = berichtszeitraum;
    }

    /**
     * @return erstellungsdatum since version 5
     */
    public HbciDate getErstellungsdatum() {
        return this.erstellungsdatum;
    }

    public void setErstellungsdatum(HbciDate erstellungsdatum) {
        this.erstellungsdatum = erstellungsdatum;
    }

    public int getKontoauszugsjahr() {
        return kontoauszugsjahr;
    }

    public void setKontoauszugsjahr(int i) {
        this.kontoauszugsjahr = i;
    }

    public String getKontoauszugsnummer() {
        return kontoauszugsnummer;
    }

    public void setKontoauszugsnummer(String nummer) {
        this.kontoauszugsnummer = nummer;
    }

    /**
     * @return gebuchte Umsätze since version 1, <br>
     *         if batches are received, this will be the concatenation of them
     *         all
     */
    public byte[] getGebuchteUmsaetze() {
        // Returns the internal array, not a copy.
        return gebuchteUmsaetze;
    }

    /**
     * append batch to gebuchteUmsaetze
     * 
     * @param gebuchteUmsaetze
     *           the batch to append
     */
    public void addGebuchteUmsaetze(byte[] gebuchteUmsaetze) {
        // Both arrays must be non-null. For example, 3 stored bytes plus a 2-byte batch give a
        // 5-byte array with the batch at offset 3.
        byte[] newUmsaetze = new byte[this.gebuchteUmsaetze.length + gebuchteUmsaetze.length];
        System.arraycopy(this.gebuchteUmsaetze, 0, newUmsaetze, 0, this.gebuchteUmsaetze.length);
        System.arraycopy(gebuchteUmsaetze, 0, newUmsaetze, this.gebuchteUmsaetze.length,
                gebuchteUmsaetze.length);
        this.gebuchteUmsaetze = newUmsaetze;
    }

    public void setGebuchteUmsaetze(byte[] gebuchteUmsaetze) {
        // The array is kept as given. A later addGebuchteUmsaetze builds a new array and leaves
        // this one unchanged.
        this.gebuchteUmsaetze = gebuchteUmsaetze;
    }

    /**
     * @return informationenZumRechnungsabschluss since version 1
     */
    public String getInformationenZumRechnungsabschluss() {
        return informationenZumRechnungsabschluss;
    }

    public void setInformationenZumRechnungsabschluss(String informationenZumRechnungsabschluss) {
        this.informationenZumRechnungsabschluss = informationenZumRechnungsabschluss;
    }

    /**
     * @return informationenZuKundenbedingungen since version 1
     */
    public String getInformationenZuKundenbedingungen() {
        return informationenZuKundenbedingungen;
    }

    public void setInformationenZuKundenbedingungen(String informationenZuKundenbedingungen) {
        this.informationenZuKundenbedingungen = informationenZuKundenbedingungen;
    }

    /**
     * @return werbetext since version 1
     */
    public String getWerbetext() {
        return werbetext;
    }

    public void setWerbetext(String werbetext) {
        this.werbetext = werbetext;
    }

    /**
     * IBAN for the account since version 2
     * 
     * @return the iban
     */
    public String getIbanKonto() {
        return ibanKonto;
    }

    /**
     * IBAN for the account since version 2.
     * 
     * @param ibanKonto
     *           the iban to set
     */
    public void setIbanKonto(String ibanKonto) {
        this.ibanKonto = ibanKonto;
    }

    /**
     * BIC for the account since version 2.
     * 
     * @return the bicKonto
     */
    public String getBicKonto() {
        return bicKonto;
    }

    /**
     * BIC for the account since version 2.
     * 
     * @param bicKonto
     *           the bicKonto to set
     */
    public void setBicKonto(String bicKonto) {
        this.bicKonto = bicKonto;
    }

    /**
     * A fraction of the account's name since version 2
     * 
     * @return the auszugsname1
     */
    public String getAuszugsname1() {
        return auszugsname1;
    }

    /**
     * A fraction of the account's name since version 2
     * 
     * @param auszugsname1
     *           the auszugsname1 to set
     */
    public void setAuszugsname1(String auszugsname1) {
        this.auszugsname1 = auszugsname1;
    }

    /**
     * A fraction of the account's name since version 2
     * 
     * @return the auszugsname2
     */
    public String getAuszugsname2() {
        return auszugsname2;
    }

    /**
     * A fraction of the account's name since version 2
     * 
     * @param auszugsname2
     *           the auszugsname2 to set
     */
    public void setAuszugsname2(String auszugsname2) {
        this.auszugsname2 = auszugsname2;
    }

    /**
     * Additional name data for the account since version 2.
     * 
     * @return the namenszusatz
     */
    public String getNamenszusatz() {
        return namenszusatz;
    }

    /**
     * Additional name data for the account since version 2.
     * 
     * @param namenszusatz
     *           the namenszusatz to set
     */
    public void setNamenszusatz(String namenszusatz) {
        this.namenszusatz = namenszusatz;
    }

    /**
     * Receipt code since version 1.
     * 
     * @return the quittungscode
     */
    public String getQuittungscode() {
        return quittungscode;
    }

    /**
     * Receipt code since version 1.
     * 
     * @param quittungscode
     *           the quittungscode to set
     */
    public void setQuittungscode(String quittungscode) {
        this.quittungscode = quittungscode;
    }
}
