/*
 * Fetches the reference accounts for the Komfortueberweisung of one account. createRequestSegment
 * requires bank parameters for its identifier and sends the own account with a fixed entry count
 * of -1 and no continuation point. addResponseSegment keeps reply segments with the expected
 * identifier, and processResponse builds a Referenzkonten object from the first of them, which
 * getReferenzkonten returns.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Referenzkonten;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.requestsegments.DKBRK;
import hbci.parser.requestsegments.DKBRK1;
import hbci.parser.segments.DIBRK;
import hbci.parser.segments.DIBRKS;

import app.strings.StringTable;

public class KomfortueberweisungReferenzkontenBestandTransaction extends TanBusinessTransaction
{

    public static final String GV_KENNUNG = "BRK";
    
    /**
     * Stays null until processResponse finds at least one collected reply segment.
     */
    private Referenzkonten referenzkonten;
    
    public KomfortueberweisungReferenzkontenBestandTransaction(Benutzer benutzer, HbciAccount hbciAccount)
    {
        super(benutzer, hbciAccount, null);
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // get BPD-Segment
        DIBRKS bpdSegment = (DIBRKS) this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
        // Without bank parameters for this identifier, no request is built and null is returned.
        if (bpdSegment == null) 
            return null;
        
        // HBCI-Segment erzeugen, in dem die Auswertungsparameter stehen
        DKBRK requestSegment = new DKBRK1();
        requestSegment.segmentNummer = segmentNummer;
        requestSegment.kontoverbindungAuftraggeber = new Kontoverbindung3();
        requestSegment.kontoverbindungAuftraggeber.kontoNummer = hbciAccount.kontoNr;
        requestSegment.kontoverbindungAuftraggeber.kreditinstitutscode = hbciAccount.blz;
        // A missing country code is replaced by the literal "280".
        requestSegment.kontoverbindungAuftraggeber.laenderkennzeichen = 
            hbciAccount.laenderKennzeichen == null ? "280" : hbciAccount.laenderKennzeichen;
        requestSegment.kontoverbindungAuftraggeber.unterkontomerkmal = hbciAccount.unterkontomerkmal;
        // The entry count is always -1 and the continuation point always null; no value from the
        // bank parameters or from an earlier reply is used here.
        requestSegment.maximaleAnzahlEintraege = -1;
        requestSegment.aufsetzpunkt = null;
        
        return requestSegment.toString();
    }

    @Override
    public void addResponseSegment(Segment responseSegment)
    {
        // Only the identifier is checked, so a segment of any version with that identifier is
        // kept.
        if (responseSegment != null && StringTable.get(18947).equals(responseSegment.segmentKennung))
            this.responseSegments.addElement(responseSegment);
    }

    @Override
    public void writeStatus()
    {
        // Requires executingConnector to be set; only the listener and the string provider are
        // checked for null.
        if (this.executingConnector.getStatusListener() != null)
            if (this.executingConnector.getStringResourceProvider() != null)
            {
                String textForStatus = this.executingConnector.getStringResourceProvider().getStringResource("referenzkonten_abholen");
                this.executingConnector.getStatusListener().statusChanged(textForStatus, this.hbciAccount);
            }
    }

    @Override
    public void processResponse()
    {
        Segment responseSegment;
        
        // When several replies were collected, only the first is used; when none were,
        // referenzkonten keeps its previous value.
        if (!this.responseSegments.isEmpty())
        {
            responseSegment = this.responseSegments.firstElement();
            
            // The cast relies on addResponseSegment having kept only segments with the expected
            // identifier.
            DIBRK responseDIBRK = (DIBRK) responseSegment;
            referenzkonten = new Referenzkonten(responseDIBRK);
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
        return "DKBRK";
    }

    public Referenzkonten getReferenzkonten () 
    {
        return referenzkonten;
    }
}
