/*
 * Holds a single flag, eingabeAnzahlEintraegeErlaubt, copied from a parsed
 * ParameterUmsatzdatenAbfragen group or set through its setter. It is null until either happens.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.ParameterUmsatzdatenAbfragen;

public class ParameterUmsatzdatenAbfragenModel {

    private	Boolean	eingabeAnzahlEintraegeErlaubt		= null;

    public Boolean getEingabeAnzahlEintraegeErlaubt( ) {
        return this.eingabeAnzahlEintraegeErlaubt;
    }

    public void setEingabeAnzahlEintraegeErlaubt( final Boolean eingabeAnzahlEintraegeErlaubt ) {
        this.eingabeAnzahlEintraegeErlaubt = eingabeAnzahlEintraegeErlaubt;
    }

    public ParameterUmsatzdatenAbfragenModel() {
        super( );
    }

    public ParameterUmsatzdatenAbfragenModel( final ParameterUmsatzdatenAbfragen v ) {
        this.initWithSegment( v );
    }

    /**
     * The group must be non-null. The flag is replaced unconditionally, and this is returned so
     * construction and initialisation can be chained.
     */
    public ParameterUmsatzdatenAbfragenModel initWithSegment( final ParameterUmsatzdatenAbfragen v ) {
        this.eingabeAnzahlEintraegeErlaubt = v.eingabeAnzahlEintraegeErlaubt;
        return this;
    }

}
