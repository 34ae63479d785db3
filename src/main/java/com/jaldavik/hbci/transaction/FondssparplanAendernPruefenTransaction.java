/*
 * Checks a change to a fund savings plan. createRequestSegment copies every field of the
 * Fondssparplan model into a version 1 or version 2 request segment, then checkForConditionals
 * fills one default and rejects inconsistent combinations before the segment is turned into text.
 * Answers of type DIDEF are collected and converted into a FondssparplanBestaetigung, with the
 * last one winning. Because validation happens while building the request, an invalid model
 * surfaces as an IllegalArgumentException from createRequestSegment, and no request text is
 * returned for it.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.hbci.model.FondssparplanBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDEF;
import hbci.parser.requestsegments.DKDEF1;
import hbci.parser.requestsegments.DKDEF2;
import hbci.parser.segments.DIDEF;
import hbci.parser.segments.DIDEFS;

import app.strings.StringTable;

public class FondssparplanAendernPruefenTransaction extends
        TanBusinessTransaction
{

    public static final String GV_KENNUNG = "DEF";

    /**
     * Source of all request fields; set once at construction and read again on every
     * createRequestSegment call.
     */
    private final Fondssparplan model;

    private FondssparplanBestaetigung bestaetigung;

    public FondssparplanAendernPruefenTransaction(Benutzer benutzer,
            HbciAccount konto, Fondssparplan fondssparplan)
    {
        super(benutzer, konto, null);
        model = fondssparplan;
    }

    public String createRequestSegment(int nextFreeSegmentnumber)
    {
        StringBuffer inputbuffer;
        DIDEFS bpdSegment = (DIDEFS) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());

        if (null == bpdSegment)
        {
            return null;
        }

        DKDEF requestSegment = null;

        // Version 1 gets its own class; every other version, including 3 or higher, is built with
        // the version 2 class.
        if (bpdSegment.segmentVersion == 1)
        {
            requestSegment = new DKDEF1();
        }
        else
        {
            requestSegment = new DKDEF2();
        }

        requestSegment.auftragsidentifikation = model
                .getAuftragsidentifikation();
        requestSegment.depot = model.getKontoverbindungAuftraggeber();
        requestSegment.isin = model.getIsin();
        requestSegment.laufendeNummer = model.getLaufendeNummer();
        requestSegment.betragDerTransaktion = model.getBetragDerTransaktion();
        requestSegment.zahlungsperiode = model.getZahlungsperiode();
        requestSegment.ausfuehrungstag = model.getAusfuehrungstag();

        // Dates are taken as HBCI strings from the model; checkForConditionals only tests them for
        // null, not their format.
        requestSegment.datumLetzteAusfuehrung = model
                .getDatumLetzteAusfuehrungAsHbciString();
        requestSegment.datumRuhendVon = model.getDatumRuhendVonAsHbciString();
        requestSegment.datumRuhendBis = model.getDatumRuhendBisAsHbciString();
        requestSegment.datumNaechsteDynamisierung = model
                .getDatumNaechsteDynamisierungAsHbciString();
        requestSegment.dynamisierungsbetrag = model.getDynamisierungsbetrag();
        requestSegment.dynamisierungsprozentsatz = model
                .getDynamisierungsprozentsatz();
        requestSegment.kennzeichenStammverrechnungskonto = model
                .getKennzeichenStammverrechnungskonto();
        requestSegment.abweichendeKontoverbindung = model
                .getAbweichendeKontoverbindung();
        requestSegment.kontoinhaber = model.getKontoinhaber();

        requestSegment.segmentNummer = nextFreeSegmentnumber;
        // Must run after all fields are copied, because it reads the copied values and may write
        // the default flag into the segment; when it throws, nothing is appended and no text is
        // returned.
        checkForConditionals(requestSegment);
        inputbuffer = new StringBuffer();
        inputbuffer.append(requestSegment.toString());

        return inputbuffer.toString();
    }

    /**
     * Applies one default, then checks the rules in a fixed order and throws
     * IllegalArgumentException for the first one broken, so later rules are reported only once
     * earlier ones pass.
     */
    private void checkForConditionals(DKDEF request)
    {
        if (request.kennzeichenStammverrechnungskonto == null)
        {
            // A missing master settlement account flag defaults to TRUE; this also lets the
            // comparison with false below unbox it without a null value.
            request.kennzeichenStammverrechnungskonto = Boolean.TRUE;
        }
        // The dormancy period needs both ends: e.g. von set and bis null fails here with the von
        // value appended to the message, and the next check covers the reverse case.
        if ((request.datumRuhendVon != null) && (request.datumRuhendBis == null))
        {
            throw new IllegalArgumentException(StringTable.get(9737) + request.datumRuhendVon);
        }
        if ((request.datumRuhendBis != null) && (request.datumRuhendVon == null))
        {
            throw new IllegalArgumentException(
                    "datumRuhendVon  muss auch belegt werden wenn datumRuhendBis belegt ist. requestSegment.datumRuhendBis ="
                            + request.datumRuhendBis);
        }
        // Dynamisierung by amount and by percentage exclude each other; either one alone, or
        // neither, passes.
        if ((request.dynamisierungsprozentsatz != null)
                && (request.dynamisierungsbetrag != null))
        {

            throw new IllegalArgumentException(
                    "Entweder dynamisierungsprozentsatz oder dynamisierungsbetrag kann gesetzt werden. Ist nich erlaubt beide gleichzeitig zu belegen ");
        }
        // With the flag false a deviating account connection is required; with TRUE, including the
        // defaulted case, it may stay null.
        if ((request.kennzeichenStammverrechnungskonto == false)
                && (request.abweichendeKontoverbindung == null))
        {

            throw new IllegalArgumentException(
                    "AbweichendeKontoverbindung muss gesetzt werden wenn kennzeichenStammverrechnungskonto auf TRUE gestezt ist  ");
        }
        // A deviating account, whatever the flag says, also needs an account holder.
        if ((request.abweichendeKontoverbindung != null)
                && (request.kontoinhaber == null))
        {

            throw new IllegalArgumentException(
                    "kontoinhaber  muss auch belegt werden wenn abweichendeKontoverbindung belegt ist.");
        }
        // Checked last, so a missing sub-account feature on the depot is reported only when all
        // earlier rules pass.
        if (request.depot.unterkontomerkmal == null)
        {

            throw new IllegalArgumentException(
                    "Depot.unterkontomerkmal  muss  belegt werden mögliche Werte zwischen 00-99");
        }
    }

    public void addResponseSegment(Segment segment)
    {
        // instanceof is already false for null, so the null test adds no separate case.
        if ((null != segment) && (segment instanceof DIDEF))
        {
            responseSegments.addElement(segment);
        }
    }

    public void processResponse()
    {
        if (responseSegments != null)
        {
            // Each DIDEF replaces the previous confirmation, so the last one wins; with none,
            // bestaetigung stays null.
            for (int i = 0; i < responseSegments.size(); i++)
            {
                Segment s = responseSegments.elementAt(i);

                if (s instanceof DIDEF)
                {
                    bestaetigung = new FondssparplanBestaetigung((DIDEF) s);
                }
            }
        }
    }

    public FondssparplanBestaetigung getBestaetigung()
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
                                            "key_status_fondssparplan_aendern_pruefen_transaction"),
                            hbciAccount);
        }
    }

    @Override
    public String getGvKennung()
    {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung()
    {
        return "DKDEF";
    }
}
