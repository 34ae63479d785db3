/*
 * Mutable pair of laenderkennzeichen and kreditinstitutscode. It is filled either through setters
 * or from a parsed Kreditinstitutskennung1 group via initWithSegment, which the segment
 * constructor and KontoverbindungInternationalModel both use.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Kreditinstitutskennung1;

public class KreditinstitutskennungModel {

    private	String		laenderkennzeichen			= null;
    private	String		kreditinstitutscode			= null;

    public	String		getLaenderkennzeichen( ) {
        return this.laenderkennzeichen;
    }

    public	void		setLaenderkennzeichen( final String laenderkennzeichen ) {
        this.laenderkennzeichen = laenderkennzeichen;
    }

    public	String		getKreditinstitutscode( ) {
        return this.kreditinstitutscode;
    }

    public	void		setKreditinstitutscode( final String kreditinstitutscode ) {
        this.kreditinstitutscode = kreditinstitutscode;
    }

    public KreditinstitutskennungModel() {
        super( );
    }

    public KreditinstitutskennungModel( final Kreditinstitutskennung1 v ) {
        this.initWithSegment( v );
    }

    /**
     * Overwrites both fields, with null if the group holds null, and returns this for chaining.
     * The group must be non-null.
     */
    public KreditinstitutskennungModel initWithSegment( final Kreditinstitutskennung1 v ) {
        this.laenderkennzeichen = v.laenderkennzeichen;
        this.kreditinstitutscode = v.kreditinstitutscode;
        return this;
    }
}
