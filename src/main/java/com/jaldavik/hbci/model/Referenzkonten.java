/*
 * Collects reference accounts from a parsed DIBRK segment, together with the ordering account's
 * bank code, account number, unterkontomerkmal and country code. The segment constructor copies
 * those four strings once and wraps each list entry in a Referenzkonto. Later calls to
 * setKontoverbindungAuftraggeber therefore leave the four strings unchanged. Indexed access and
 * size treat a null list as empty, because setReferenzkonten accepts null.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.AngabenZumReferenzkonto1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.segments.DIBRK;

import java.util.Vector;

public class Referenzkonten {

    /**
     * Created eagerly, so the list is null only after setReferenzkonten(null).
     */
    private Vector referenzkonten = new Vector();
    private Kontoverbindung3 kontoverbindungAuftraggeber;
    private String blzAuftraggeber;
    private String kontoNummerAuftraggeber;
    private String unterkontomerkmalAuftraggeber;
    private String laenderkennzeichenAuftraggeber;

    public Referenzkonten() {
        super( );
    }

    public Referenzkonten( final DIBRK segment ) {
        super( );
        // A null segment gives an empty list and leaves every other field null.
        if ( segment != null ) {
            this.kontoverbindungAuftraggeber = segment.kontoverbindungAuftraggeber;
            // Requires segment.kontoverbindungAuftraggeber to be non-null, since its fields are
            // read straight away.
            this.blzAuftraggeber = this.kontoverbindungAuftraggeber.kreditinstitutscode;
            this.kontoNummerAuftraggeber = this.kontoverbindungAuftraggeber.kontoNummer;
            this.unterkontomerkmalAuftraggeber = this.kontoverbindungAuftraggeber.unterkontomerkmal;
            this.laenderkennzeichenAuftraggeber = this.kontoverbindungAuftraggeber.laenderkennzeichen;

            // The null check sits in the loop condition, so a missing list adds nothing. Each
            // element must be an AngabenZumReferenzkonto1, or the cast throws.
            for ( int i = 0; segment.angabenZumReferenzkonto != null && i < segment.angabenZumReferenzkonto.size(); i++ ) {
                this.referenzkonten.addElement( new Referenzkonto(
                        (AngabenZumReferenzkonto1) segment.angabenZumReferenzkonto.elementAt( i ) ) );
            }
        }
    }

    public Kontoverbindung3 getKontoverbindungAuftraggeber() {
        return this.kontoverbindungAuftraggeber;
    }

    /**
     * Only the stored group is replaced; blzAuftraggeber and the other derived strings keep their
     * earlier values.
     */
    public void setKontoverbindungAuftraggeber( final Kontoverbindung3 kontoverbindungAuftraggeber ) {
        this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
    }

    public String getBlzAuftraggeber( ) {
        return this.blzAuftraggeber;
    }

    public void setBlzAuftraggeber( final String blzAuftraggeber ) {
        this.blzAuftraggeber = blzAuftraggeber;
    }

    public String getKontoNummerAuftraggeber( ) {
        return this.kontoNummerAuftraggeber;
    }

    public void setKontoNummerAuftraggeber( final String kontoNummerAuftraggeber ) {
        this.kontoNummerAuftraggeber = kontoNummerAuftraggeber;
    }

    public String getUnterkontomerkmalAuftraggeber( ) {
        return this.unterkontomerkmalAuftraggeber;
    }

    public void setUnterkontomerkmalAuftraggeber( final String unterkontomerkmalAuftraggeber ) {
        this.unterkontomerkmalAuftraggeber = unterkontomerkmalAuftraggeber;
    }

    public String getLaenderkennzeichenAuftraggeber( ) {
        return this.laenderkennzeichenAuftraggeber;
    }

    public void setLaenderkennzeichenAuftraggeber( final String laenderkennzeichenAuftraggeber ) {
        this.laenderkennzeichenAuftraggeber = laenderkennzeichenAuftraggeber;
    }

    /**
     * Returns the field itself, so changes made through the returned Vector show up here.
     */
    public Vector getReferenzkonten( ) {
        return this.referenzkonten;
    }

    /**
     * Returns null instead of throwing for an index at or past the end, or for a null list. For
     * example, with two entries, index 2 gives null. A negative index still reaches elementAt,
     * which throws.
     */
    public Referenzkonto getReferenzkonto( final int index ) {
        if ( this.referenzkonten != null && this.referenzkonten.size() > index ) {
            return (Referenzkonto) this.referenzkonten.elementAt( index );
        }
        return null;
    }

    public void setReferenzkonten( final Vector referenzkonten ) {
        this.referenzkonten = referenzkonten;
    }

    /**
     * Null entries are ignored, and a list cleared by setReferenzkonten(null) is recreated on the
     * first add.
     */
    public void addReferenzkonto( final Referenzkonto referenzkonto ) {
        if ( referenzkonto != null ) {
            if ( this.referenzkonten == null ) {
                this.referenzkonten = new Vector();
            }

            this.referenzkonten.addElement( referenzkonto );
        }
    }

    /**
     * Reports 0 for a null list, matching getReferenzkonto's handling.
     */
    public int size( ) {
        return this.referenzkonten == null ? 0 : this.referenzkonten.size();
    }

}
