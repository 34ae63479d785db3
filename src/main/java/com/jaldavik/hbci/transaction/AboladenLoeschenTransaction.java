/*
 * Builds the DKALL request for an Aboladen entry, identified by the order identifier stored on its
 * card, together with TAN challenge data for it. createRequestSegment fills a DKALL1 segment from
 * the card's type, number, sequence number, short bank code, debit account and that identifier,
 * with no amount. The challenge methods still read the card's amount and debit account.
 * writeStatus reports the girogo_loeschen text.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Aboladen;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kreditinstitutskennung;
import hbci.parser.requestsegments.DKALL;
import hbci.parser.requestsegments.DKALL1;
import hbci.parser.segments.DIALLS;

import app.strings.StringTable;

public class AboladenLoeschenTransaction
    extends TanBusinessTransaction
{

    public static final String GV_KENNUNG = "ALL";
    private final Aboladen aboladen;

    public AboladenLoeschenTransaction(Benutzer benutzer, HbciAccount hbciAccount, Aboladen aboladen)
    {
        super(benutzer, hbciAccount, null);
        this.aboladen = aboladen;
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // Returns null when there is no BPD segment for ALL, so nothing is sent; another BPD
        // segment type would fail this cast.
        DIALLS bpd = (DIALLS)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
        if(bpd == null)
            return null;
        // The segment is always DKALL1. It carries the order identifier but, unlike DKALN and
        // DKALE, no amount.
        DKALL dkallSegment = new DKALL1();
        dkallSegment.kartenart = aboladen.mKontokarte.getKartenart();
        dkallSegment.kartennummer = aboladen.mKontokarte.getKartennummer();
        dkallSegment.kartenfolgenummer = aboladen.mKontokarte.getKartenfolgenummer();
        dkallSegment.kurzBLZ = aboladen.mKontokarte.getKurzBlz();
        dkallSegment.abbuchungskonto = aboladen.mKontokarte.getAboLadeAbbuchungsonto();
        dkallSegment.auftragsidentifikation = aboladen.mKontokarte.getAuftragsidentifikation();
        dkallSegment.segmentNummer = segmentNummer;
        //noinspection UnnecessaryLocalVariable
        String request = dkallSegment.toString();
        return request;
    }

    @Override
    public void processResponse()
    {
    }

    @Override
    public void addResponseSegment(Segment response)
    {
    }

    public Aboladen getAboladen()
    {
        return aboladen;
    }

    @Override
    public String getAmountForChallenge()
    {
        // The card's amount must be non-null even though the request never sends it, because the
        // challenge is built from it.
        String amount = aboladen.mKontokarte.getAboLadeBetrag().wert.toStringFormatted().trim();
        if(amount.indexOf(',') == -1)
            amount += StringTable.lookup(6109);
        // Appends zeros until two digits follow the first comma; for example, 12,5 becomes 12,50,
        // and 12,345 stays as it is.
        for(; amount.indexOf(',') > amount.length() - 3; amount += "0");
        return amount;
    }

    @Override
    public String getParameterChallengeKlasse(int klasse)
    {
        // Class 40 comes only from klasse 5 and 6, giving amount:code:account, such as
        // 12,50:<code>:1234. Klasse 4 gives DKALL: plus the account number, and any other klasse
        // gives the account number alone.
        if(klasse >= 5 && "40".equals(getChallengeClass(klasse)))
        {
            String amount = getAmountForChallenge();
            Kreditinstitutskennung blz = aboladen.mKontokarte.getAboLadeAbbuchungsonto().kreditinstitutscode;
            String kto = aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
            return amount + ":" + blz + ":" + kto;
        }
        if(klasse == 4)
            return "DKALL:" + aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
        else
            return aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
    }

    @Override
    public void writeStatus()
    {
        // Reports status only when the connector, listener and resource provider are all set.
        if(executingConnector != null && executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null)
            executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("girogo_loeschen"), hbciAccount);
    }

    @Override
    public String getChallengeClass(int klasse)
    {
        // Klasse 5 and 6 give 40; every other value gives 10.
        if(klasse == 5 || klasse == 6)
            return "40";
        else
            return "10";
    }

    @Override
    public String getGvKennung()
    {
        return "ALL";
    }

    @Override
    public String getKennung()
    {
        return "DKALL";
    }
}
