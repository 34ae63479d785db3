/*
 * Copies three flags from a parsed ParameterkontoauszugPdf group into public fields, which callers
 * read and write directly. The no-argument constructor leaves all three null.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.ParameterkontoauszugPdf;

public class ParameterkontoauszugPdfModel {

    public Boolean			kontoauszugsnummerErlaubt;
    public Boolean			quittierungBenoetigt;
    public Boolean			eingabeAnzahlEintraegeErlaubt;

    public ParameterkontoauszugPdfModel() {
        super( );
    }

    public ParameterkontoauszugPdfModel( final ParameterkontoauszugPdf view ) {
        this.initWithSegment( view );
    }

    /**
     * The group must be non-null. All three flags are overwritten together, and this is returned
     * for chaining.
     */
    public ParameterkontoauszugPdfModel initWithSegment( final ParameterkontoauszugPdf view ) {
        this.kontoauszugsnummerErlaubt = view.kontoauszugsnummerErlaubt;
        this.quittierungBenoetigt = view.quittierungBenoetigt;
        this.eingabeAnzahlEintraegeErlaubt = view.eingabeAnzahlEintraegeErlaubt;
        return this;
    }

}
