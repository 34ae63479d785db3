/*
 * Holds the parameters of a camt request for account transactions over a date range: an
 * international account connection, the chosen camt message name, an all-accounts flag, vonDatum
 * and bisDatum, a maximum entry count and an aufsetzpunkt. Every field starts as null and is set
 * through plain accessors. The exceptions are unterstuetzteCamtMessages and alleKonten, which
 * initFromBpd fills from a parsed HICAZS parameter segment. Since initFromBpd overwrites both, any
 * value a caller wants for them must be set after that call.
 */
package com.jaldavik.hbci.model;

import hbci.parser.segments.HICAZS;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

public class KontoumsaetzeAnfordernZeitraumCamtModel {

    public static final	String	CAMT_052_001_02							= "camt.052.001.02";
    private	KontoverbindungInternationalModel	kontoverbindungInternational		= null;
    private	String								unterstuetzteCamtMessages			= null;
    private	Boolean								alleKonten							= null;
    private	Calendar							vonDatum							= null;
    private	Calendar							bisDatum							= null;
    private	Integer								maxAnzahlEintraege					= null;
    private	String								aufsetzpunkt						= null;

    public KontoverbindungInternationalModel getKontoverbindungInternational( ) {
        return this.kontoverbindungInternational;
    }

    public void setKontoverbindungInternational( final KontoverbindungInternationalModel kontoverbindungInternational ) {
        this.kontoverbindungInternational = kontoverbindungInternational;
    }

    public String getUnterstuetzteCamtMessages( ) {
        return this.unterstuetzteCamtMessages;
    }

    public void setUnterstuetzteCamtMessages( final String unterstuetzteCamtMessages ) {
        this.unterstuetzteCamtMessages = unterstuetzteCamtMessages;
    }

    public Boolean getAlleKonten( ) {
        return this.alleKonten;
    }

    public void setAlleKonten( final Boolean alleKonten ) {
        this.alleKonten = alleKonten;
    }

    public Calendar getVonDatum( ) {
        return this.vonDatum;
    }

    public void setVonDatum( final Calendar vonDatum ) {
        this.vonDatum = vonDatum;
    }

    public Calendar getBisDatum( ) {
        return this.bisDatum;
    }

    public void setBisDatum( final Calendar bisDatum ) {
        this.bisDatum = bisDatum;
    }

    public Integer getMaxAnzahlEintraege( ) {
        return this.maxAnzahlEintraege;
    }

    public void setMaxAnzahlEintraege( final Integer maxAnzahlEintraege ) {
        this.maxAnzahlEintraege = maxAnzahlEintraege;
    }

    public String getAufsetzpunkt( ) {
        return this.aufsetzpunkt;
    }

    public void setAufsetzpunkt( final String aufsetzpunkt ) {
        this.aufsetzpunkt = aufsetzpunkt;
    }

    public KontoumsaetzeAnfordernZeitraumCamtModel initFromBpd( final HICAZS bpd ) {
        // The default message name from the string table is both the starting result and the
        // search term, so it stays the result when no listed format contains it.
        final String camtMessage = this.unterstuetzteCamtMessages = StringTable.get( 19188 );
        // Both bpd and bpd.parameter must be non-null. The format list itself may be null or
        // empty, which keeps the default.
        final Vector unterstuetzteCamtDatenformate = bpd.parameter.unterstuetzteCamtDatenformate;
        if ( unterstuetzteCamtDatenformate != null && unterstuetzteCamtDatenformate.size( ) > 0 ) {
            for ( int i = 0, size = unterstuetzteCamtDatenformate.size( ); i < size; i++ ) {
                final String umsatzDatenformat = (String) unterstuetzteCamtDatenformate.elementAt( i );
                // Matching is by substring and the first hit wins. For example, with default X and
                // list ["A", "pre X post", "X2"], the result becomes "pre X post" and "X2" is
                // never checked.
                if ( umsatzDatenformat != null && umsatzDatenformat.indexOf( camtMessage ) != -1 ) {
                    this.unterstuetzteCamtMessages = umsatzDatenformat;
                    break;
                }
            }
        }
        // Replaces any earlier alleKonten value with the segment's flag.
        this.alleKonten = bpd.parameter.alleKontenErlaubt;
        // Returning this lets construction and initialisation be chained in one expression.
        return this;
    }
}
