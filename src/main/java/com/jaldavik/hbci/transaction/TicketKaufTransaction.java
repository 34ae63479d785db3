/*
 * Builds a purchase order as a DKTCK request segment and reads the bank's DITCK reply into a
 * TicketKaufAntwort. The constructor only stores the purchase parameters, and createRequestSegment
 * copies them into the segment's amount, account and ticket groups. addResponseSegment filters
 * incoming segments into the inherited responseSegments list, and processResponse then maps the
 * accepted DITCK into the answer that getTicketKaufAntwort returns. The three challenge overrides
 * give fixed values for the TAN step.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.TicketKaufAntwort;
import com.jaldavik.hbci.model.TicketKaufParameter;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.groups.Ticket;
import hbci.parser.requestsegments.DKTCK;
import hbci.parser.requestsegments.DKTCK1;
import hbci.parser.segments.DITCK;

import app.strings.StringTable;

public class TicketKaufTransaction extends TanBusinessTransaction {

    public static final String GV_KENNUNG = "TCK";

    /**
     * Stays null until processResponse meets a DITCK segment; if several arrive, each one replaces
     * the previous answer, so the last one wins.
     */
    private TicketKaufAntwort ticketKaufAntwort;
    private TicketKaufParameter ticketKaufParameter;

    /**
     * Transaktion zum Kauf eines Gutscheins (Segment DKTCK).
     * 
     * @param benutzer
     * @param hbciAccount
     * @param ticketKaufParameter
     */
    public TicketKaufTransaction(Benutzer benutzer,
            HbciAccount hbciAccount,
            TicketKaufParameter ticketKaufParameter) {
        super(benutzer, hbciAccount, null);
        // The parameter object is only read later, in createRequestSegment, so it must be set to a
        // non-null value before the request is built.
        this.ticketKaufParameter = ticketKaufParameter;
    }

    @Override
    public String createRequestSegment(int segmentNummer) {
        DKTCK dktck = new DKTCK1();
        dktck.mobilfunknummer = ticketKaufParameter.getMobilfunknummer();
        dktck.betrag = new Betrag1();
        // The amount group gets a fresh Betrag1 whose value is a BDecimal built from the
        // parameter's getWert result.
        dktck.betrag.wert = new BDecimal(ticketKaufParameter.getWert());
        dktck.betrag.waehrung = ticketKaufParameter.getWaehrung();
        dktck.kontoverbindungAuftraggeber = new KontoverbindungInternational1();
        dktck.kontoverbindungAuftraggeber.bic = ticketKaufParameter.getBic();
        dktck.kontoverbindungAuftraggeber.iban = ticketKaufParameter.getIban();
        dktck.kontoverbindungAuftraggeber.kontoDepotnummer = ticketKaufParameter.getKontonummer();
        dktck.kontoverbindungAuftraggeber.unterkontomerkmal = ticketKaufParameter.getUnterkontomerkmal();
        // The bank identifier sits in its own nested Kreditinstitutskennung1 group inside the
        // account group, so that group is created before its two fields are filled.
        dktck.kontoverbindungAuftraggeber.kreditinstitutscode = new Kreditinstitutskennung1();
        dktck.kontoverbindungAuftraggeber.kreditinstitutscode.kreditinstitutscode = ticketKaufParameter.getKreditinstitutscode();
        // String.valueOf turns the country code, whatever type the getter returns, into the text
        // the group field holds.
        dktck.kontoverbindungAuftraggeber.kreditinstitutscode.laenderkennzeichen = String.valueOf(ticketKaufParameter.getLaenderkennung());
        dktck.ticket = new Ticket();
        dktck.ticket.ticketingAnbieter = ticketKaufParameter.getTicketingAnbieter();
        // The promotion field is filled only when the parameters report one; otherwise it keeps
        // its default and the segment carries no promotion value.
        if(ticketKaufParameter.hasPromoaktion()) {
            dktck.ticket.promoaktion = ticketKaufParameter.getPromoaktion();
        }
        // The segment is sent with the number passed in; for segmentNummer 3 the
        // DKTCK carries 3.
        dktck.segmentNummer = segmentNummer;
        // toString serializes the filled segment object into the request text that this method
        // returns.
        return dktck.toString();
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "DKTCK";
    }

    @Override
    public void writeStatus() {
        // The status is reported only when both a listener and a string provider are set;
        // otherwise the method does nothing.
        if (executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null) {
            executingConnector.getStatusListener()
                    .statusChanged(executingConnector.getStringResourceProvider().getStringResource("key_status_gutschein_kaufen"), hbciAccount);
        }
    }

    @Override
    public void addResponseSegment(Segment segment) {
        // Only version-1 segments whose identifier equals the string-table entry are kept; every
        // other segment is dropped here, so processResponse sees only these.
        if (segment != null && (segment.segmentKennung.equals(StringTable.get(14317)) && segment.segmentVersion == 1)) {
            responseSegments.addElement(segment);
        }
    }

    @Override
    public void processResponse() {
        if (responseSegments != null) {
            for (int i = 0; i < responseSegments.size(); i++) {
                Segment segment = responseSegments.elementAt(i);
                // The cast relies on a segment with the identifier "DITCK" being a DITCK object.
                if ("DITCK".equals(segment.segmentKennung)) {
                    DITCK ditck = (DITCK) segment;
                    ticketKaufAntwort = new TicketKaufAntwort();
                    ticketKaufAntwort.setAktionsgutscheincode(ditck.aktionsgutscheincode);
                    ticketKaufAntwort.setGutscheincode(ditck.gutscheincode);
                    ticketKaufAntwort.setSeriennummer(ditck.seriennummer);
                    ticketKaufAntwort.setZuZahlenderBetrag(ditck.zuZahlenderBetrag);
                }
            }
        }
    }

    /**
     * @return the ticketKaufAntwort
     */
    public TicketKaufAntwort getTicketKaufAntwort() {
        // Returns null until processResponse has mapped a DITCK segment.
        return ticketKaufAntwort;
    }

    @Override
    public String getParameterChallengeKlasse(int hiRMS) {
        // This override and getAmountForChallenge both return an empty string, so no parameter and
        // no amount are supplied for the challenge, whatever hiRMS is.
        return "";
    }

    @Override
    public String getAmountForChallenge() {
        return "";
    }

    @Override
    public String getChallengeClass(int tanStruct) {
        // The challenge class is the fixed "90", whatever tanStruct is passed in.
        return "90";
    }

}
