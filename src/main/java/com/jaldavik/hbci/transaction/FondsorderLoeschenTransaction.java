/*
 * Cancels an existing fund order that is referenced by its order number. createRequestSegment
 * needs a bank parameter segment for "DFL" to exist and then fills a version 1 request from the
 * Fondsorder model handed to the constructor. Answer segments of type DIDFL are collected and
 * turned into a FondsorderBestaetigung, read through getBestaetigung after processResponse. For
 * the TAN layer the amount comes from the string table, the challenge class is always "90" and the
 * parameter string is empty.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondsorder;
import com.jaldavik.hbci.model.FondsorderBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFL;
import hbci.parser.requestsegments.DKDFL1;
import hbci.parser.segments.DIDFL;
import hbci.parser.segments.DIDFLS;

import app.strings.StringTable;

/**
 * Diese Klasse wird verwendet um eine vorhandene Fondsorder zu löschen. Die
 * Fondsorder wird durch ihre Ordernummer referenziert.
 */
public class FondsorderLoeschenTransaction extends TanBusinessTransaction
{
    public static final String GV_KENNUNG = "DFL";

    /**
     * Order data supplying identification, depot, order number and buy/sell/exchange flag; fixed
     * at construction and read on every request build.
     */
    private final Fondsorder model;

    private FondsorderBestaetigung bestaetigung;

    /**
     * @param benutzer
     *            Der Benutzer, für den dieser Auftrag erstellt werden soll
     * @param konto
     *            Der Auftraggeber
     * @param fondsorder
     *            Model mit allen Daten für die Fondsorder.
     */
    public FondsorderLoeschenTransaction(Benutzer benutzer, HbciAccount konto,
            Fondsorder fondsorder)
    {
        super(benutzer, konto, null);
        model = fondsorder;
    }

    public String createRequestSegment(int nextFreeSegmentnumber)
    {
        StringBuffer inputbuffer;
        DIDFLS bpdSegment = (DIDFLS) benutzer.getBpdUpdHandler()
                .getBpdSegment(getGvKennung());

        if (null == bpdSegment)
        {
            return null;
        }

        // bpdSegment is only checked for null; its version does not influence which request class
        // is built.
        DKDFL kdfl = new DKDFL1();

        kdfl.auftragsidentifikation = model.auftragsidentifikation;
        kdfl.kontoverbindungAuftraggeber = model.depot;
        kdfl.ordernummer = model.ordernummer;
        kdfl.kennzeichenKaufVerkaufTausch = model.kennzeichenKaufVerkaufTausch;
        kdfl.segmentNummer = nextFreeSegmentnumber;

        inputbuffer = new StringBuffer();
        inputbuffer.append(kdfl.toString());

        return inputbuffer.toString();
    }

    public void addResponseSegment(Segment segment)
    {
        // instanceof is false for null, so null segments are dropped without a separate check.
        if (segment instanceof DIDFL)
        {
            responseSegments.addElement(segment);
        }
    }

    public void processResponse()
    {
        if (responseSegments != null)
        {
            // Each DIDFL replaces the previous confirmation, so with several answer segments the
            // last one wins; with none, bestaetigung stays null.
            for (int i = 0; i < responseSegments.size(); i++)
            {
                Segment s = responseSegments.elementAt(i);

                if (s instanceof DIDFL)
                {
                    bestaetigung = new FondsorderBestaetigung((DIDFL) s);
                }
            }
        }
    }

    public FondsorderBestaetigung getBestaetigung()
    {
        return bestaetigung;
    }

    public void writeStatus()
    {
        // Also checks executingConnector itself, so a call before a connector is assigned does
        // nothing.
        if ((executingConnector != null)
                && (executingConnector.getStatusListener() != null)
                && (executingConnector.getStringResourceProvider() != null))
        {
            executingConnector
                    .getStatusListener()
                    .statusChanged(
                            executingConnector.getStringResourceProvider()
                                    .getStringResource(
                                            "key_status_fondsorder_loeschen_transaction"),
                            hbciAccount);
        }
    }

    @Override
    public String getKennung()
    {
        return "DKDFL";
    }

    @Override
    public String getGvKennung()
    {
        return GV_KENNUNG;
    }

    @Override
    public String getAmountForChallenge()
    {
        return StringTable.get(3173);
    }

    @Override
    public String getParameterChallengeKlasse(int tanVerfahren)
    {
        return "";
    }

    @Override
    public String getChallengeClass(int tanVerfahren)
    {
        // The same class "90" is returned for every TAN method; tanVerfahren is not used.
        return "90";
    }

}
