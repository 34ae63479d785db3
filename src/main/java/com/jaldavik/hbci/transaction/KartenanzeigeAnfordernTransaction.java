/*
 * Requests the list of account cards for one account and turns the reply into Kontokarte objects.
 * createRequestSegment picks the request version from the bank parameter segment: version 1 for
 * version 1, version 2 for anything else. It then fills the account group type that matches that
 * version. addResponseSegment collects reply segments of version 1 or 2 that carry the expected
 * identifier. processResponse converts those whose identifier is HIAZK into the list returned by
 * getKontokarten.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kontokarte;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.requestsegments.HKAZK;
import hbci.parser.requestsegments.HKAZK1;
import hbci.parser.requestsegments.HKAZK2;
import hbci.parser.segments.HIAZK;
import hbci.parser.segments.HIAZKS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Diese Klasse holt alle Kontokarten ab, die für dieses Konto aktuell
 * verfügbar bzw. bekannt sind.
 */
public class KartenanzeigeAnfordernTransaction extends TanBusinessTransaction
{
    /**
     * Grows by one card for each matching collected segment on every processResponse call and is
     * never cleared, so repeated calls add the same cards again.
     */
    private Vector<Kontokarte> kontokarten = new Vector<Kontokarte>();
    public final static String GV_KENNUNG = "AZK";

    /**
     * Konstruktor
     *  
     * 
     * @param benutzer
     * @param hbciAccount
     */
    public KartenanzeigeAnfordernTransaction(Benutzer benutzer,
            HbciAccount hbciAccount)
    {
        super(benutzer, hbciAccount, null);
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // With no bank parameters for this identifier, no request is built and null is returned.
        HIAZKS bpdSegment = (HIAZKS) this.benutzer.getBpdUpdHandler()
                .getBpdSegment(this.getGvKennung());
        if (bpdSegment == null)
        {
            return null;
        }

        final HKAZK azkSegment;
        // Any bank parameter version other than 1, including higher ones, leads to the version 2
        // request.
        if (bpdSegment.segmentVersion == 1)
        {
            azkSegment = new HKAZK1();
        }
        else
        {
            azkSegment = new HKAZK2();
        }

        // Branches on the version the created request reports to choose between the two account
        // group types; both types are filled with the same four account values.
        if (azkSegment.segmentVersion == 1)
        {
            Kontoverbindung2 kontoverbindung = new Kontoverbindung2();
            kontoverbindung.kontoNummer = hbciAccount.kontoNr;
            kontoverbindung.kreditinstitutscode = hbciAccount.blz;
            kontoverbindung.laenderkennzeichen = hbciAccount.laenderKennzeichen;
            kontoverbindung.unterkontomerkmal = hbciAccount.unterkontomerkmal;
            ((HKAZK1) azkSegment).kontoverbindung = kontoverbindung;
        }
        else if (azkSegment.segmentVersion == 2)
        {
            Kontoverbindung3 kontoverbindung = new Kontoverbindung3();
            kontoverbindung.kontoNummer = hbciAccount.kontoNr;
            kontoverbindung.kreditinstitutscode = hbciAccount.blz;
            kontoverbindung.laenderkennzeichen = hbciAccount.laenderKennzeichen;
            kontoverbindung.unterkontomerkmal = hbciAccount.unterkontomerkmal;
            ((HKAZK2) azkSegment).kontoverbindung = kontoverbindung;
        }
        azkSegment.segmentNummer = segmentNummer;
        return azkSegment.toString();
    }

    @Override
    public void writeStatus()
    {
        if (executingConnector.getStatusListener() != null)
            if (executingConnector.getStringResourceProvider() != null)
            {
                executingConnector
                        .getStatusListener()
                        .statusChanged(
                                executingConnector.getStringResourceProvider()
                                        .getStringResource("abholen.kartenanzeige"),
                                hbciAccount);
            }
    }

    @Override
    public void addResponseSegment(Segment responseSegment)
    {
        if (responseSegment != null)
        {
            // Both accepted versions share one identifier; every other segment is dropped.
            if ((responseSegment.segmentKennung.equals(StringTable.get(15648)) && responseSegment.segmentVersion == 1)
                    || (responseSegment.segmentKennung
                            .equals(StringTable.get(15648)) && responseSegment.segmentVersion == 2))
            {
                responseSegments.addElement(responseSegment);
            }
        }

    }
    
    @Override
    public void processResponse()
    {
        if (responseSegments != null)
        {
            for (int i = 0; i < responseSegments.size(); i++)
            {
                Segment responseSegment = responseSegments.elementAt(i);

                // Only collected segments whose identifier is exactly HIAZK are converted.
                if ("HIAZK".equals(responseSegment.segmentKennung))
                { 
                    kontokarten.addElement(new Kontokarte((HIAZK) responseSegment));
                }
            }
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
        return "HKAZK";
    }

    /**
     * Empty until processResponse has run.
     */
    public Vector<Kontokarte> getKontokarten()
    {
        return kontokarten;
    }
    
}
