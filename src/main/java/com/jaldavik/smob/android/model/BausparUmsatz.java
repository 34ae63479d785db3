package com.jaldavik.smob.android.model;

import app.strings.StringTable;

/**
 * A transaction of a Bauspar account, tagged with the phase it belongs to.
 */
public class BausparUmsatz extends Umsatz {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3400756574476237986L;

    /** Default phase is unknown */
    public static final int TYP_UNBEKANNT = -1;

    /** Sparphase */
    public static final int TYP_SPAR = 1;

    /** Kreditphase */
    public static final int TYP_KREDIT = 2;

    /** Darlehensphase */
    public static final int TYP_DARLEHEN = 3;

    /** Phase of type TYP_UNBEKANNT, TYP_SPAR, TYP_KREDIT or TYP_DARLEHEN */
    private int typ;

    /** Buchungstext */
    private String buchungstext;

    private String name;

    /** Wertstellungsdatum (Valuta date) */
    private String wertstellungsdatum;

    public BausparUmsatz() {
        // The phase is unknown until setPhase is called.
        typ = TYP_UNBEKANNT;
    }

    /**
     * 
     * @param typ type of bauspar phase
     * @param value
     * @param buchungstag
     * @param wertstellungsTag
     * @param buchungstext
     */
    public BausparUmsatz(int typ, long value, String buchungstag, String wertstellungsTag, String buchungstext) {
        super();
        // The type is stored as given and is not checked against the TYP_ constants.
        this.typ = typ;
        this.setAmountValue(value);
        this.setBuchungsDatum(buchungstag);
        this.wertstellungsdatum = wertstellungsTag;
        this.buchungstext = buchungstext;
        // The name goes through the overridden setName, so it lands in this class's own field.
        // Every transaction built this way gets the same string table entry as its name.
        this.setName(StringTable.get(5200));
    }

    /**
     * @see Umsatz#getTitel()
     */
    @Override
    public String getTitel() {
        // The title is the booking text, so it is null unless one was passed in or set.
        return this.buchungstext;
    }

    /**
     * Sets the bauspar phase to <code>TYP_SPAR</code>, <code>TYP_KREDIT</code>
     * or <code>TYP_DARLEHEN</code>
     */
    public void setPhase(int typ) {
        this.typ = typ;
    }

    /**
     * Returns the current bauspar phase or <code>TYP_UNBEKANNT</code>
     */
    public int getPhase() {
        return this.typ;
    }

    public void setBookingText(String buchungstext) {
        this.buchungstext = buchungstext;
    }

    public String getBookingText() {
        return this.buchungstext;
    }

    public String getValutaDateString() {
        return this.wertstellungsdatum;
    }

    public void setValutaDateString(String wertstellungsdatum) {
        this.wertstellungsdatum = wertstellungsdatum;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getOrigin() {
        // This type carries no origin: getOrigin always returns null and setOrigin discards its
        // argument.
        return null;
    }

    @Override
    public void setOrigin(String origin) {
        // nop
    }
}
