/*
 * Mutable copy of an international account connection: iban, bic, kontoDepotnummer,
 * unterkontomerkmal and an optional bank identification. The segment constructor delegates to
 * initWithSegment, which copies the four strings from a parsed KontoverbindungInternational group
 * and wraps its bank code in a KreditinstitutskennungModel. The no-argument constructor leaves
 * every field null for filling through setters.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.KontoverbindungInternational;
import hbci.parser.groups.Kreditinstitutskennung1;

public class KontoverbindungInternationalModel {

    private	String							iban				= null;
    private	String							bic					= null;
    private	String							kontoDepotnummer	= null;
    private	String							unterkontomerkmal	= null;
    private	KreditinstitutskennungModel		kreditinstitutskennung		= null;

    public String getIban( ) {
        return this.iban;
    }

    public void setIban( final String iban ) {
        this.iban = iban;
    }

    public String getBic( ) {
        return this.bic;
    }

    public void setBic( final String bic ) {
        this.bic = bic;
    }

    public String getKontoDepotnummer( ) {
        return this.kontoDepotnummer;
    }

    public void setKontoDepotnummer( final String kontoDepotnummer ) {
        this.kontoDepotnummer = kontoDepotnummer;
    }

    public String getUnterkontomerkmal( ) {
        return this.unterkontomerkmal;
    }

    public void setUnterkontomerkmal( final String unterkontomerkmal ) {
        this.unterkontomerkmal = unterkontomerkmal;
    }

    public KreditinstitutskennungModel getKreditinstitutskennung( ) {
        return this.kreditinstitutskennung;
    }

    public void setKreditinstitutskennung( final KreditinstitutskennungModel kreditinstitutskennung ) {
        this.kreditinstitutskennung = kreditinstitutskennung;
    }

    public KontoverbindungInternationalModel() {
        super( );
    }

    public KontoverbindungInternationalModel( final KontoverbindungInternational v ) {
        this.initWithSegment( v );
    }

    /**
     * The group v must be non-null. The four string fields are always overwritten, including with
     * null.
     */
    public KontoverbindungInternationalModel initWithSegment( final KontoverbindungInternational v ) {
        this.iban = v.iban;
        this.bic = v.bic;
        this.kontoDepotnummer = v.kontoDepotnummer;
        this.unterkontomerkmal = v.unterkontomerkmal;
        // A null bank code leaves kreditinstitutskennung untouched, so re-initialising an existing
        // object keeps its earlier bank identification.
        if ( v.kreditinstitutscode != null ) {
            // The cast requires the group's bank code to be a Kreditinstitutskennung1; any other
            // type throws ClassCastException here.
            this.kreditinstitutskennung = new KreditinstitutskennungModel( (Kreditinstitutskennung1) v.kreditinstitutscode );
        }
        return this;
    }
}
