/*
 * Queries the fixed-term deposit holdings of one investment account. createRequestSegment picks
 * the segment class from the version in the bank parameters and fills it from fields set
 * beforehand, addResponseSegment keeps only answer segments with a matching identifier, and
 * processResponse turns a single kept segment into a Festgeldbestand. setAnlagekonto and the
 * continuation point have to be set before the request is built, and getFestgeldbestand returns a
 * result only after processResponse has run.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Festgeldbestand;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.requestsegments.HKFGB;
import hbci.parser.requestsegments.HKFGB2;
import hbci.parser.requestsegments.HKFGB3;
import hbci.parser.requestsegments.HKFGB4;
import hbci.parser.segments.HIFGB;
import hbci.parser.segments.HIFGBS;

import app.strings.StringTable;

/**
 * Diese Klasse wird verwendet um den Festgeldbestand zu erfragen.
 */
public class FestgeldbestandTransaction extends TanBusinessTransaction
{

    public static final String GV_KENNUNG = "FGB";

    /**
     * Account copied as is into the request; null unless setAnlagekonto was called first.
     */
    private Kontoverbindung anlagekonto;

    private Festgeldbestand festgeldbestand;

    private String kontraktReferenz = null;

    public FestgeldbestandTransaction(Benutzer benutzer, HbciAccount account)
    {
        super(benutzer, account, null);
    }

    public String createRequestSegment(int nextFreeSegmentnumber)
    {
        HIFGBS hifgbs = (HIFGBS) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());

        if (null == hifgbs)
        {
            return null;
        }

        StringBuffer inputBuffer;
        HKFGB requestSegment = null;

        // Versions 2 and 3 get their own segment classes; every other version, including 1 or
        // anything above 4, is built with the version 4 class.
        switch (hifgbs.segmentVersion)
        {
            case 2:
                requestSegment = new HKFGB2();
                break;
            case 3:
                requestSegment = new HKFGB3();
                break;
            default:
                requestSegment = new HKFGB4();
                break;
        }

        requestSegment.segmentNummer = nextFreeSegmentnumber;
        requestSegment.anlagekonto = anlagekonto;
        // The entry limit is always set to -1 and the all-accounts flag to false, whatever the
        // caller configured through other fields.
        requestSegment.maximaleAnzahlEintraege = -1;
        requestSegment.alleKonten = false;
        requestSegment.kontraktReferenz = kontraktReferenz;
        // The continuation point is copied only when non-empty, so an empty string is treated like
        // null and the segment keeps its own value.
        if ((null != aufsetzpunkt) && (false == aufsetzpunkt.isEmpty()))
        {
            requestSegment.aufsetzpunkt = aufsetzpunkt;
        }
        inputBuffer = new StringBuffer();
        inputBuffer.append(requestSegment.toString());

        return inputBuffer.toString();
    }

    public void addResponseSegment(Segment segment)
    {
        if ((null != segment)
                && (segment.segmentKennung
                        .equals(StringTable.get(664))))
        {

            responseSegments.addElement(segment);
        }
    }

    public void processResponse()
    {
        // Only exactly one kept segment is converted; with zero, two or more segments
        // festgeldbestand is not assigned and keeps its previous value, null on a fresh instance.
        if ((responseSegments != null) && (responseSegments.size() == 1))
        {
            festgeldbestand = new Festgeldbestand(
                    (HIFGB) responseSegments.firstElement());
        }
    }

    /**
     * @param anlagekonto
     *            the anlagekonto to set
     */
    public void setAnlagekonto(Kontoverbindung anlagekonto)
    {
        this.anlagekonto = anlagekonto;
    }

    /**
     * @return the festgeldbestand
     */
    public Festgeldbestand getFestgeldbestand()
    {
        return festgeldbestand;
    }

    public void writeStatus()
    {
        if ((executingConnector.getStatusListener() != null)
                && (executingConnector.getStringResourceProvider() != null))
        {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("abholen.festgeldbestand"),
                    hbciAccount);
        }
    }

    @Override
    public String getKennung()
    {
        return "HKFGB";
    }

    @Override
    public String getGvKennung()
    {
        return GV_KENNUNG;
    }

}
