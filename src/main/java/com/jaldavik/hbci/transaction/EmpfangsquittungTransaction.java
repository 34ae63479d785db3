/*
 * Sends an acknowledgement code for an earlier asynchronous order as a request segment and expects
 * no answer segments, so both response methods do nothing. createRequestSegment looks up the bank
 * parameter segment for the business code "QTG" and builds the request from the code given to
 * setQuittungscode, so that setter has to be called before the request is built. The challenge
 * methods give the TAN layer a null amount, an empty parameter string and a class chosen by TAN
 * method number.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.HKQTG;
import hbci.parser.requestsegments.HKQTG1;
import hbci.parser.segments.HIQTGS;

import app.strings.StringTable;

/**
 * Diese Klasse wird verwendet um den Empfang von Anfragen zu quittieren, die
 * asynchron ausgeführt wurden.
 */
public class EmpfangsquittungTransaction extends TanBusinessTransaction
{

    /**
     * Geschäftsvorfallkennung von Empfangsquittung.
     */
    public static final String GV_KENNUNG = "QTG";

    /**
     * Acknowledgement code copied into the request; until setQuittungscode is called it is passed
     * to the segment as null.
     */
    private String quittungscode;

    public EmpfangsquittungTransaction(Benutzer user, HbciAccount account)
    {
        super(user, account, null);
    }

    public String createRequestSegment(int nextFreeSegmentnumber)
    {
        String result = null;
        HIQTGS hiqtgs = (HIQTGS) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());

        // Without a parameter segment for this business code the method returns null and no
        // segment text is produced.
        if (null == hiqtgs)
        {
            return null;
        }

        StringBuffer inputBuffer = null;
        HKQTG requestSegment = null;

        // Only segment version 1 is built; for any other version result keeps its initial null,
        // the same outcome as a missing parameter segment.
        if (hiqtgs.segmentVersion == 1)
        {
            requestSegment = new HKQTG1();
            requestSegment.segmentNummer = nextFreeSegmentnumber;
            requestSegment.quittungscode = quittungscode;
            inputBuffer = new StringBuffer();
            inputBuffer.append(requestSegment.toString());
            result = inputBuffer.toString();
        }

        return result;
    }

    public void processResponse()
    {
        // erhält keine Antwortsegment
    }

    public void addResponseSegment(Segment segment)
    {
        // erhält keine Antwortsegment
    }

    public void writeStatus()
    {
        if ((executingConnector.getStatusListener() != null)
                && (executingConnector.getStringResourceProvider() != null))
        {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("empfangsquittung.senden"),
                    hbciAccount);
        }
    }

    /**
     * @param quittungscode
     *            the quittungscode to set
     */
    public void setQuittungscode(String quittungscode)
    {
        this.quittungscode = quittungscode;
    }

    @Override
    public String getKennung()
    {
        return "HKQTG";
    }

    @Override
    public String getGvKennung()
    {
        return GV_KENNUNG;
    }

    @Override
    public String getAmountForChallenge()
    {
        return null;
    }

    @Override
    public String getParameterChallengeKlasse(int tanVerfahren)
    {
        return "";
    }

    @Override
    public String getChallengeClass(int tanVerfahren)
    {
        String challengeKlasse;

        // Methods 5 and 6 share the fixed class "51"; e.g. tanVerfahren 6 lands there directly and
        // 5 falls through to it, while 7 takes the table lookup below.
        switch (tanVerfahren)
        {
            case 5: //$FALL-THROUGH$
            case 6:
                challengeKlasse = "51";
                break;
            default:
                challengeKlasse = StringTable.get(12636);
                break;
        }

        return challengeKlasse;
    }

}
