/*
 * Builds an HKPPD1 top-up request from the account's number, country code and bank code plus the
 * public fields mobilFunkProviderId, msisdn and ladeBetragPrepaid. Callers must fill these fields
 * before requesting the segment or challenge data. The challenge amount and, for segments 5 and 6,
 * the challenge parameter both read ladeBetragPrepaid. getParameterChallengeKlasse picks one of
 * three formats from the segment number and the challenge class.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.UUIDGenerator;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.requestsegments.HKPPD1;

import app.strings.O;

/**
 * Bei dieser Art von Transaktion wird eine Prepaidkarte aufgeladen.
 */
public class PrepaidkarteAufladenTransaction extends TanBusinessTransaction {

    public static final String GV_KENNUNG = "PPD";
    /**
     * getAmountForChallenge dereferences this without a check, so it must be non-null before
     * challenge data is requested.
     */
    public Betrag1 ladeBetragPrepaid;
    public int mobilFunkProviderId;

    public String msisdn;

    public PrepaidkarteAufladenTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount, final UUIDGenerator uuidGenerator) {

        super(benutzer, hbciAccount, uuidGenerator);
    }

    @Override
    public String createRequestSegment(final int segmentNummer) {
        final HKPPD1 gvHkppd = new HKPPD1();
        gvHkppd.segmentNummer = segmentNummer;

        // The ordering account comes from hbciAccount, not from fields set by the caller.
        gvHkppd.kontoverbindungAuftraggeber = new Kontoverbindung2();
        gvHkppd.kontoverbindungAuftraggeber.kontoNummer = hbciAccount.kontoNr;
        gvHkppd.kontoverbindungAuftraggeber.laenderkennzeichen = hbciAccount.laenderKennzeichen;
        gvHkppd.kontoverbindungAuftraggeber.kreditinstitutscode = hbciAccount.blz;
        gvHkppd.mobilFunkProviderId = mobilFunkProviderId;
        gvHkppd.msisdn = msisdn;
        gvHkppd.ladeBetragPrepaid = ladeBetragPrepaid;

        // This assignment wins, so the segment goes out numbered segmentNummer.
        gvHkppd.segmentNummer = segmentNummer;

        return gvHkppd.toString();
    }

    @Override
    public String getAmountForChallenge() {
        return ladeBetragPrepaid.wert.toEuroFormatted();
    }

    @Override
    public String getChallengeClass(final int segmentNummer) {

        // Segments 5 and 6 give "65"; any other number gives O.a(3536).
        switch (segmentNummer) {
            case 5:
            case 6:
                return "65";
            default:
                return O.a(3536);
        }
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKPPD";
    }

    public static final String PROVIDER_AMOUNT_SEPARATOR = ";";

    @Override
    public String getParameterChallengeKlasse(final int segmentNummer) {

        // The full parameter is sent only for segment numbers of 5 or more whose class is "65".
        final boolean requiresTan = (segmentNummer >= 5 && ("65"
                .equals(getChallengeClass(segmentNummer))));

        // Segments 5 and 6 pass this check and give the amount, blz, kontoNr and msisdn joined by
        // colons. Segment 4 gives "HKPPD:" plus msisdn, and for example segment 3 gives msisdn
        // alone.
        if (requiresTan) {
            final StringBuilder amountForChallenge = new StringBuilder(
                    ladeBetragPrepaid.wert.toHBCI())
                    .append(":")
                    .append(hbciAccount.blz)
                    .append(":")
                    .append(hbciAccount.kontoNr)
                    .append(":").append(msisdn);

            return amountForChallenge.toString();

        } else if (segmentNummer == 4) {
            final StringBuilder cardIdent = new StringBuilder("HKPPD")
                    .append(":").append(msisdn);
            return cardIdent.toString();

        } else {
            return msisdn;
        }
    }

    @Override
    public void writeStatus() {
        // executingConnector must be non-null here; only its listener and resource provider are
        // checked.
        if (executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {

            executingConnector
                    .getStatusListener()
                    .statusChanged(
                            executingConnector
                                    .getStringResourceProvider()
                                    .getStringResource("einreichen.hkppd"),
                            hbciAccount);
        }
    }

    @Override
    public void processResponse() {

    }
}
