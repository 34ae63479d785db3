/*
 * Builds the DKALE request for an Aboladen entry from its card, then writes the order identifier
 * returned in the response back onto that card. createRequestSegment copies the card type, number,
 * sequence number, short bank code, debit account and amount into a DKALE1 segment.
 * addResponseSegment collects the matching segments, and processResponse, which must run after
 * them, reads the identifier. The challenge methods use the same card, so replacing it through
 * setKontokarte changes the request, the challenge and the identifier's target.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Aboladen;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kontokarte;

import hbci.parser.Segment;
import hbci.parser.groups.Kreditinstitutskennung;
import hbci.parser.requestsegments.DKALE;
import hbci.parser.requestsegments.DKALE1;
import hbci.parser.segments.DIALE;
import hbci.parser.segments.DIALES;

import app.strings.StringTable;

public class AboladenEinrichtenTransaction
    extends TanBusinessTransaction
{

    public static final String GV_KENNUNG = "ALE";
    private final Aboladen aboladen;

    public AboladenEinrichtenTransaction(Benutzer benutzer, HbciAccount hbciAccount, Aboladen aboladen)
    {
        super(benutzer, hbciAccount, null);
        this.aboladen = aboladen;
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // Returns null when there is no BPD segment for ALE; a BPD entry of another type would
        // fail the cast.
        DIALES bpd = (DIALES)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
        if(bpd == null)
            return null;
        // Unlike DKALN and DKALL, no order identifier is set here; processResponse supplies it
        // afterwards.
        DKALE dkaleSegment = new DKALE1();
        dkaleSegment.kartenart = aboladen.mKontokarte.getKartenart();
        dkaleSegment.kartennummer = aboladen.mKontokarte.getKartennummer();
        dkaleSegment.kartenfolgenummer = aboladen.mKontokarte.getKartenfolgenummer();
        dkaleSegment.kurzBLZ = aboladen.mKontokarte.getKurzBlz();
        dkaleSegment.abbuchungskonto = aboladen.mKontokarte.getAboLadeAbbuchungsonto();
        dkaleSegment.abobetrag = aboladen.mKontokarte.getAboLadeBetrag();
        dkaleSegment.segmentNummer = segmentNummer;
        return dkaleSegment.toString();
    }

    @Override
    public void processResponse()
    {
        // Reads only when exactly one segment was collected; with none or several, the card keeps
        // its previous identifier. The first segment is cast to DIALE, so any other type there
        // would throw.
        if(responseSegments.size() == 1)
        {
            DIALE diale = (DIALE)responseSegments.firstElement();
            aboladen.mKontokarte.setAuftragsidentifikation(diale.auftragsidentifikation);
        }
    }

    @Override
    public void addResponseSegment(Segment response)
    {
        // Keeps only non-null segments whose identifier equals this string table entry.
        if(response != null && response.segmentKennung.equals(StringTable.lookup(9741)))
            responseSegments.addElement(response);
    }

    public Aboladen getAboladen()
    {
        return aboladen;
    }

    @Override
    public String getAmountForChallenge()
    {
        // The padding matches the other Aboladen transactions: 7 becomes 7,00 and 7,5 becomes
        // 7,50.
        String amount = aboladen.mKontokarte.getAboLadeBetrag().wert.toStringFormatted().trim();
        if(amount.indexOf(',') == -1)
            amount = amount + ",";
        for(; amount.indexOf(',') > amount.length() - 3; amount += "0");
        return amount;
    }

    @Override
    public String getParameterChallengeKlasse(int klasse)
    {
        // Class 34 is returned only for klasse 5 and 6, giving amount:code:account, such as
        // 7,00:<code>:1234. Klasse 4 gives DKALE: plus the account number, and every other klasse
        // gives the account number alone.
        if(klasse >= 5 && "34".equals(getChallengeClass(klasse)))
        {
            String amount = getAmountForChallenge();
            Kreditinstitutskennung blz = aboladen.mKontokarte.getAboLadeAbbuchungsonto().kreditinstitutscode;
            String kto = aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
            return amount + ":" + blz + ":" + kto;
        }
        if(klasse == 4)
            return "DKALE:" + aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
        else
            return aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
    }

    @Override
    public void writeStatus()
    {
        // Sends the girogo_einrichten text only when the connector, listener and resource provider
        // are all present.
        if(executingConnector != null && executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null)
            executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("girogo_einrichten"), hbciAccount);
    }

    public Kontokarte getKontokarte()
    {
        return aboladen.mKontokarte;
    }

    /**
     * The aboladen field is final, but its card can be swapped; the next request, challenge and
     * processResponse then use the new card.
     */
    public void setKontokarte(Kontokarte kontokarte)
    {
        aboladen.mKontokarte = kontokarte;
    }

    @Override
    public String getChallengeClass(int klasse)
    {
        // Klasse 5 and 6 give 34; all other values give 10.
        if(klasse == 5 || klasse == 6)
            return "34";
        else
            return "10";
    }

    @Override
    public String getGvKennung()
    {
        return "ALE";
    }

    @Override
    public String getKennung()
    {
        return "DKALE";
    }
}
