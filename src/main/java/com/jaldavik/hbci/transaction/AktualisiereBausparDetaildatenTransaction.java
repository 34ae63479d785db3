/*
 * Builds the DKBKD request for one contract number and account type, choosing the segment class
 * from the version of the BPD segment for BKD. The contract number starts as the account's kontoNr
 * and the type as the constructor argument. Either setter overrides them, and it must be called
 * before createRequestSegment to take effect. Matching response segments are collected, but
 * processResponse reads nothing from them.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKBKD;
import hbci.parser.requestsegments.DKBKD1;
import hbci.parser.requestsegments.DKBKD2;
import hbci.parser.requestsegments.DKBKD3;
import hbci.parser.requestsegments.DKBKD4;
import hbci.parser.segments.DIBKDS;

import app.strings.StringTable;

public class AktualisiereBausparDetaildatenTransaction
    extends TanBusinessTransaction
{

    public static final String GV_KENNUNG = "BKD";
    private String vertragsnummer;
    private int bausparkontoart;

    public AktualisiereBausparDetaildatenTransaction(Benutzer benutzer, HbciAccount hbciAccount, int bausparkontoart)
    {
        super(benutzer, hbciAccount, null);
        // Defaults the contract number to the account number; setVertragsnummer replaces it.
        vertragsnummer = hbciAccount.kontoNr;
        this.bausparkontoart = bausparkontoart;
    }

    public void setVertragsnummer(String vertragsnummer)
    {
        this.vertragsnummer = vertragsnummer;
    }

    public void setBausparkontoart(int bausparkontoart)
    {
        this.bausparkontoart = bausparkontoart;
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // Returns null when there is no BPD segment for BKD, so the request is skipped.
        DIBKDS bpd = (DIBKDS)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
        if(bpd == null)
            return null;
        DKBKD bkd = null;
        // BPD versions 1 to 4 pick DKBKD1 to DKBKD4; for example, a version 3 BPD entry yields a
        // DKBKD3 request.
        if(bpd.segmentVersion == 1)
            bkd = new DKBKD1();
        else
        if(bpd.segmentVersion == 2)
            bkd = new DKBKD2();
        else
        if(bpd.segmentVersion == 3)
            bkd = new DKBKD3();
        else
        if(bpd.segmentVersion == 4)
            bkd = new DKBKD4();
        // The segment number and both fields are read at this moment, so later setter calls only
        // affect the next request.
        bkd.segmentNummer = segmentNummer;
        bkd.vertragsnummer = vertragsnummer;
        bkd.bausparkontoart = bausparkontoart;
        //noinspection UnnecessaryLocalVariable
        String request = bkd.toString();
        return request;
    }

    @Override
    public void processResponse()
    {
    }

    @Override
    public void writeStatus()
    {
        // Sends the aktualisiere.bausparkonto status text only when both the listener and the
        // resource provider are available.
        if(executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null)
            executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("aktualisiere.bausparkonto"), hbciAccount);
    }

    @Override
    public void addResponseSegment(Segment response)
    {
        // Accepts non-null segments with this string table identifier in versions 1 to 4 only; a
        // version 5 segment is dropped.
        if(response != null && (response.segmentKennung.equals(StringTable.lookup(2755)) && response.segmentVersion == 1 || response.segmentKennung.equals(StringTable.lookup(2755)) && response.segmentVersion == 2 || response.segmentKennung.equals(StringTable.lookup(2755)) && response.segmentVersion == 3 || response.segmentKennung.equals(StringTable.lookup(2755)) && response.segmentVersion == 4))
            responseSegments.addElement(response);
    }

    @Override
    public String getGvKennung()
    {
        return "BKD";
    }

    @Override
    public String getKennung()
    {
        return "DKBKD";
    }
}
