/*
 * Builds an HKCDN1 request that changes a SEPA standing order. The bank's HICDNS parameters decide
 * whether the full standing-order details go into the segment. The segment and the transfer's SEPA
 * descriptor are then passed to the inherited createRequestSegment. processResponse stores the
 * order identification from a single HICDN response segment, which getNeueAuftrasidentifikation
 * returns. The challenge class is "43" for segments 5 and 6, and the challenge parameter is built
 * from the amount and receiverIban.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaTransferDauerauftrag;

import hbci.parser.requestsegments.HKCDN;
import hbci.parser.requestsegments.HKCDN1;
import hbci.parser.segments.HICDN;
import hbci.parser.segments.HICDNS;

import app.strings.O;

public class SEPADauerauftragAendernTransaction extends
        SEPATransferTanBusinessTransaction {
    public static final String GV_KENNUNG = "CDN";

    /**
     * Stays null until processResponse sees exactly one response segment.
     */
    private String neueAuftragsidentifikation;

    /**
     * Kept with its concrete type so that detailsAendern, dauerauftragDetails and sepaDescriptor
     * can be read.
     */
    private final SepaTransferDauerauftrag sepaTransfer;

    public SEPADauerauftragAendernTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount, final SepaTransferDauerauftrag transfer) {

        super(benutzer, hbciAccount, transfer);
        sepaTransfer = transfer;

    }

    @Override
    public String createRequestSegment(final int segmentNummer) {

        final HICDNS cdnParams = (HICDNS) benutzer.getBpdUpdHandler()
                .getBpdSegment(getGvKennung());
        // Without HICDNS parameters from the bank, no request is built and null is returned.
        if (cdnParams == null) {
            return null;
        }

        final HKCDN gvHKCDN = new HKCDN1();
        // A null or empty identification leaves the segment's field unset.
        if ((transfer.auftragsidentifikation != null)
                && !transfer.auftragsidentifikation.isEmpty()) {
            gvHKCDN.auftragsidentifikation = transfer.auftragsidentifikation;
        }

        final int anzahlTerminierterAenderungen = cdnParams.parameterSepaDauerauftragsaenderung.anzahlTerminierterAenderungen;

        // The execution date is cleared explicitly, so this request never carries one.
        gvHKCDN.ausfuehrungsDatum = null;

        final boolean terminierteAenderungenAbsetzbar = cdnParams.parameterSepaDauerauftragsaenderung.ausfuehrungstagAenderbar
                || cdnParams.parameterSepaDauerauftragsaenderung.erstesAusfuehrungsdatumAenderbar
                || cdnParams.parameterSepaDauerauftragsaenderung.letztesAusfuehrungsDatumAenderbar
                || cdnParams.parameterSepaDauerauftragsaenderung.turnusAenderbar
                || cdnParams.parameterSepaDauerauftragsaenderung.zeiteinheitAenderbar;
        // More than one scheduled change must be allowed; a count of 1 counts as none remaining.
        final boolean isVerbleibendeAenderungsmoeglichkeitenVorhanden = anzahlTerminierterAenderungen > 1;

        // Details are included when no scheduled change remains, when none of the five changeable
        // flags is set, or when the caller asked to change details. Example: count 3,
        // turnusAenderbar true and detailsAendern false give false, so the details are omitted
        // unless the rzId check below applies.
        boolean useAlteraenderung = !isVerbleibendeAenderungsmoeglichkeitenVorhanden
                || !terminierteAenderungenAbsetzbar;
        useAlteraenderung = useAlteraenderung || sepaTransfer.detailsAendern;

        boolean needAlteraenderung = useAlteraenderung;
        // For rzId 19, 30 or 167 the details are always included, whatever the bank parameters
        // say. A null benutzer, bank or hbciPtParameters skips this check.
        if (((benutzer != null) && (benutzer.bank != null) && (benutzer.bank.hbciPtParameters != null))) {
            final int rzId = benutzer.bank.hbciPtParameters.rzId;
            if ((rzId == 19) || (rzId == 30) || (rzId == 167)) {
                needAlteraenderung = true;
            }
        }

        if (needAlteraenderung) {
            gvHKCDN.dauerauftragdetails = sepaTransfer.dauerauftragDetails;
        }

        // The inherited overload receives the partly filled segment; the segment number is not set
        // in this method.
        return super.createRequestSegment(segmentNummer, gvHKCDN,
                sepaTransfer.sepaDescriptor);

    }

    @Override
    public String getChallengeClass(final int segmentNummer) {
        switch (segmentNummer) {
            case 5:
            case 6:
                return "43";

            default:
                return O.a(5894);
        }
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKCDN";
    }

    @Override
    public String getParameterChallengeKlasse(final int segmentNummer) {
        // Segment 5 gives "1:" plus the amount, "::", receiverIban and a closing ":". Segment 4
        // gives "HKCDN:" plus receiverIban, and any other segment gives receiverIban alone.
        final boolean autorisierungGesendet = (segmentNummer >= 5)
                && ("43".equals(getChallengeClass(segmentNummer)));
        if (autorisierungGesendet) {

            return "1:" + getAmountForChallenge() + "::"
                    + transfer.receiverIban + ":";

        } else if (segmentNummer == 4) {
            // Beziehe Anfrage auf HKCDN Segment
            return "HKCDN:" + transfer.receiverIban;
        } else {
            return transfer.receiverIban;
        }
    }

    @Override
    public void writeStatus() {
        // executingConnector must be set before this runs; only its listener and resource provider
        // are null-checked.
        if (executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {
            executingConnector
                    .getStatusListener()
                    .statusChanged(
                            executingConnector.getStringResourceProvider()
                                    .getStringResource(
                                            "sepadauerauftrag_aendern"),
                            hbciAccount);
        }
    }

    @Override
    public void processResponse() {
        // Only a reply of exactly one segment is read, and that segment is cast to HICDN. With
        // zero or several segments the stored identification keeps its previous value.
        if (responseSegments.size() == 1) {
            neueAuftragsidentifikation = ((HICDN) responseSegments
                    .firstElement()).auftragsidentifikation;
        }
    }

    public String getNeueAuftrasidentifikation() {
        return neueAuftragsidentifikation;
    }

}
