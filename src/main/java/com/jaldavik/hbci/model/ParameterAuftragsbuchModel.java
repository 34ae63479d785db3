/*
 * Holds a single flag, eingabeAnzahlEintraegeErlaubt, copied from a parsed ParameterAuftragsbuch
 * group or set directly. It stays null until one of those happens.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.ParameterAuftragsbuch;

public class ParameterAuftragsbuchModel {

    private Boolean eingabeAnzahlEintraegeErlaubt;

    public Boolean getEingabeAnzahlEintraegeErlaubt( ) {
        return this.eingabeAnzahlEintraegeErlaubt;
    }

    public void setEingabeAnzahlEintraegeErlaubt( final Boolean eingabeAnzahlEintraegeErlaubt ) {
        this.eingabeAnzahlEintraegeErlaubt = eingabeAnzahlEintraegeErlaubt;
    }

    public ParameterAuftragsbuchModel() {
        super( );
    }

    public ParameterAuftragsbuchModel( final ParameterAuftragsbuch v ) {
        this.initWithSegment( v );
    }

    /**
     * The group must be non-null. The flag is overwritten even when the group's value is null, and
     * this is returned for chaining.
     */
    public ParameterAuftragsbuchModel initWithSegment( final ParameterAuftragsbuch v ) {
        this.eingabeAnzahlEintraegeErlaubt = v.eingabeAnzahlEintraegeErlaubt;
        return this;
    }

}
