package com.jaldavik.hbci.model;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.segments.HIEKP;

/**
 * Model für Kontoauszug (PDF).
 */
public class KontoauszugPdfModel
{
    private byte[] gebuchteUmsaetze;
    private byte[] quittungscode;


    /**
     * Liefert gebuchte Umsätze.
     * 
     * @return gebuchte Umsätze
     */
    public byte[] getGebuchteUmsaetze()
    {
        // Returns the stored array itself, so changes made by the caller affect this model.
        return gebuchteUmsaetze;
    }

    /**
     * Setzt gebuchte Umsätze.
     * 
     * @param gebuchteUmsaetze
     *        gebuchte Umsätze
     */
    public void setGebuchteUmsaetze(byte[] gebuchteUmsaetze)
    {
        this.gebuchteUmsaetze = gebuchteUmsaetze;
    }
    
    /**
     * Liefert Quittungscode.
     * 
     * @return Quittungscode
     */
    public byte[] getQuittungscode()
    {
        return quittungscode;
    }
    
    /**
     * Setzt Quittungscode.
     * 
     * @param quittungscode
     *        Quittungscode
     */
    public void setQuittungscode(byte[] quittungscode)
    {
        this.quittungscode = quittungscode;
    }
    
    /**
     * Initialisiert das Model mit den übergebenen Daten.
     * 
     * @param hiekp
     *        Segment mit dem Kontoauszug
     * @return Das Model
     */
    public KontoauszugPdfModel initWithSegment(HIEKP hiekp)
    {
        // A missing stream leaves the field as it was, which is null for a new model. Otherwise
        // the whole stream is copied into a byte array.
        HbciByteArrayInputStream gebuchteUmsaetzeStream = hiekp.gebuchteUmsaetze;
        if(null != gebuchteUmsaetzeStream)
            gebuchteUmsaetze = gebuchteUmsaetzeStream.copyFullStreamToByteArray();
        HbciByteArrayInputStream quittungscodeStream = hiekp.quittungscode;
        if(null != quittungscodeStream)
            quittungscode = quittungscodeStream.copyFullStreamToByteArray();
        
        return this;
    }
}
