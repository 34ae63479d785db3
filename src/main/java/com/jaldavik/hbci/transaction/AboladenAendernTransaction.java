/*
 * Builds the DKALN request for an Aboladen entry and the TAN challenge data for it, reading every
 * value from the entry's card (mKontokarte). createRequestSegment fills a DKALN1 segment from that
 * card, including its order identifier and amount. The challenge methods combine the card's amount
 * and debit account into class-specific strings. Segments that pass addResponseSegment are
 * collected, but processResponse reads nothing from them.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Aboladen;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kreditinstitutskennung;
import hbci.parser.requestsegments.DKALN;
import hbci.parser.requestsegments.DKALN1;
import hbci.parser.segments.DIALNS;

import app.strings.StringTable;

public class AboladenAendernTransaction
    extends TanBusinessTransaction
{

    public static final String GV_KENNUNG = "ALN";
    private final Aboladen aboladen;

    public AboladenAendernTransaction(Benutzer benutzer, HbciAccount hbciAccount, Aboladen aboladen)
    {
        super(benutzer, hbciAccount, null);
        this.aboladen = aboladen;
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // Returns null when there is no BPD segment for ALN, so no request is built; a BPD segment
        // of another type would fail this cast.
        DIALNS bpd = (DIALNS)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
        if(bpd == null)
            return null;
        // The segment is always DKALN1, whatever version the BPD segment has, and mKontokarte must
        // be non-null from here on.
        DKALN dkalnSegment = new DKALN1();
        dkalnSegment.kartenart = aboladen.mKontokarte.getKartenart();
        dkalnSegment.kartennummer = aboladen.mKontokarte.getKartennummer();
        dkalnSegment.kartenfolgenummer = aboladen.mKontokarte.getKartenfolgenummer();
        dkalnSegment.kurzBLZ = aboladen.mKontokarte.getKurzBlz();
        dkalnSegment.abbuchungskonto = aboladen.mKontokarte.getAboLadeAbbuchungsonto();
        dkalnSegment.abobetrag = aboladen.mKontokarte.getAboLadeBetrag();
        // The order identifier is the one currently stored on the card, for example the one
        // AboladenEinrichtenTransaction.processResponse writes there.
        dkalnSegment.auftragsidentifikation = aboladen.mKontokarte.getAuftragsidentifikation();
        dkalnSegment.segmentNummer = segmentNummer;
        return dkalnSegment.toString();
    }

    @Override
    public void processResponse()
    {
    }

    @Override
    public void addResponseSegment(Segment response)
    {
        // Keeps only non-null segments whose identifier equals this string table entry; any other
        // segment is dropped without notice.
        if(response != null && response.segmentKennung.equals(StringTable.lookup(18538)))
            responseSegments.addElement(response);
    }

    public Aboladen getAboladen()
    {
        return aboladen;
    }

    @Override
    public String getAmountForChallenge()
    {
        // Pads to at least two digits after the first comma: 12 becomes 12, and then 12,0 and
        // 12,00; 12,5 becomes 12,50; 12,345 is left unchanged.
        String amount = aboladen.mKontokarte.getAboLadeBetrag().wert.toStringFormatted().trim();
        if(amount.indexOf(',') == -1)
            amount = amount + ",";
        for(; amount.indexOf(',') > amount.length() - 3; amount += "0");
        return amount;
    }

    @Override
    public String getParameterChallengeKlasse(int klasse)
    {
        // Only klasse 5 and 6 map to 43, so this branch yields amount:code:account, such as
        // 12,00:<code>:1234. Klasse 4 prefixes DKALN, and any other klasse gets the bare account
        // number.
        if(klasse >= 5 && "43".equals(getChallengeClass(klasse)))
        {
            String amount = getAmountForChallenge();
            Kreditinstitutskennung blz = aboladen.mKontokarte.getAboLadeAbbuchungsonto().kreditinstitutscode;
            String kto = aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
            return amount + ":" + blz + ":" + kto;
        }
        if(klasse == 4)
            return "DKALN:" + aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
        else
            return aboladen.mKontokarte.getAboLadeAbbuchungsonto().kontoDepotnummer;
    }

    @Override
    public void writeStatus()
    {
        // Reports status only when the connector, its listener and its resource provider are all
        // set; otherwise nothing happens.
        if(executingConnector != null && executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null)
            executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("girogo_aendern"), hbciAccount);
    }

    @Override
    public String getChallengeClass(int klasse)
    {
        // Klasse 5 and 6 give 43; every other value, including 4 and 7, gives 10.
        if(klasse == 5 || klasse == 6)
            return "43";
        else
            return "10";
    }

    @Override
    public String getGvKennung()
    {
        return "ALN";
    }

    @Override
    public String getKennung()
    {
        return "DKALN";
    }
}
