/*
 * Models one reference account: an account connection group, copies of its bank code, account
 * number, unterkontomerkmal and country code, two name parts, a kontoart and a product label. The
 * segment constructor fills everything from an AngabenZumReferenzkonto1 entry and routes the
 * connection through setKontoverbindung, so the four derived strings start in step with it.
 * getName joins the two name parts into one display string.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.AngabenZumReferenzkonto1;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class Referenzkonto {

    private Kontoverbindung3 kontoverbindung;
    private String blz;
    private String kontoNummer;
    private String unterkontomerkmal;
    private String laenderkennzeichen;
    private String name1;
    private String name2;
    /**
     * -1 marks a kontoart that was never set; the segment constructor overwrites it with the
     * segment's value.
     */
    private int    kontoart				= -1;
    private String	kontoproduktbezeichnung;

    public Referenzkonto() {
        super( );
    }

    public Referenzkonto( final AngabenZumReferenzkonto1 segment ) {
        super( );
        // Goes through the setter rather than assigning the field, so blz, kontoNummer,
        // unterkontomerkmal and laenderkennzeichen are filled too.
        this.setKontoverbindung( segment.kontoverbindungEmpfaenger );
        this.name1 = segment.name1;
        this.name2 = segment.name2;
        this.kontoart = segment.kontoart;
        this.kontoproduktbezeichnung = segment.kontoproduktbezeichnung;
    }

    public Kontoverbindung3 getKontoverbindung() {
        return this.kontoverbindung;
    }

    /**
     * The group must be non-null, since its fields are read right after it is stored. Each call
     * refreshes all four derived strings.
     */
    public void setKontoverbindung( final Kontoverbindung3 kontoverbindung ) {
        this.kontoverbindung = kontoverbindung;
        this.blz = this.kontoverbindung.kreditinstitutscode;
        this.kontoNummer = this.kontoverbindung.kontoNummer;
        this.unterkontomerkmal = this.kontoverbindung.unterkontomerkmal;
        this.laenderkennzeichen = this.kontoverbindung.laenderkennzeichen;
    }

    public String getBlz( ) {
        return this.blz;
    }

    /**
     * Setting blz, or any other derived string, directly leaves the stored group unchanged. The
     * two then differ until setKontoverbindung is called again.
     */
    public void setBlz( final String blz ) {
        this.blz = blz;
    }

    public String getKontoNummer( ) {
        return this.kontoNummer;
    }

    public void setKontoNummer( final String kontoNummer ) {
        this.kontoNummer = kontoNummer;
    }

    public String getUnterkontomerkmal( ) {
        return this.unterkontomerkmal;
    }

    public void setUnterkontomerkmal( final String unterkontomerkmal ) {
        this.unterkontomerkmal = unterkontomerkmal;
    }

    public String getLaenderkennzeichen( ) {
        return this.laenderkennzeichen;
    }

    public void setLaenderkennzeichen( final String laenderkennzeichen ) {
        this.laenderkennzeichen = laenderkennzeichen;
    }

    /**
     * Uses name1 when it is non-empty, otherwise a string-table fallback, then appends a non-empty
     * name2 after one space. For example, "A" and "B" give "A B", while a null name1 with "B"
     * gives the fallback, a space and "B".
     */
    public String getName( ) {
        String name;
        if ( this.name1 != null && this.name1.length() > 0 ) {
            name = this.name1;
        } else {
            name = StringTable.get( 3749 );
        }

        if ( this.name2 != null && this.name2.length() > 0 ) {
            // Skipping the separator when the first part is empty avoids a leading space.
            if ( name.length() > 0 ) {
                name += " "; //$NON-NLS-1$
            }
            name += this.name2;
        }

        return name;
    }

    public String getName1( ) {
        return this.name1;
    }

    public void setName1( final String name1 ) {
        this.name1 = name1;
    }

    public String getName2( ) {
        return this.name2;
    }

    public void setName2( final String name2 ) {
        this.name2 = name2;
    }

    public int getKontoart( ) {
        return this.kontoart;
    }

    public void setKontoart( final int kontoart ) {
        this.kontoart = kontoart;
    }

    public String getKontoproduktbezeichnung( ) {
        return this.kontoproduktbezeichnung;
    }

    public void setKontoproduktbezeichnung( final String kontoproduktbezeichnung ) {
        this.kontoproduktbezeichnung = kontoproduktbezeichnung;
    }

}
