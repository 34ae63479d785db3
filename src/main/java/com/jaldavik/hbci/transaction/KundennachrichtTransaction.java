/*
 * Sends a customer message to the bank through the KDM business transaction, which may require a
 * TAN. The HKKDM request is built in the segment version found in the BPD. The answer needs no
 * processing.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kundennachricht;

import hbci.parser.requestsegments.HKKDM;
import hbci.parser.segments.HIKDMS;

import app.strings.O;

public class KundennachrichtTransaction extends TanBusinessTransaction {

    public static final String GV_KENNUNG = "KDM";

    /**
     * The message passed to HKKDM.create when the request is built.
     */
    private Kundennachricht kundennachricht;

    public KundennachrichtTransaction(Benutzer user, HbciAccount account,
            Kundennachricht kundennachricht) {
        super(user, account, null);

        this.kundennachricht = kundennachricht;
    }

    public String getAmountForChallenge() {
        return O.a(11355);
    }

    public String getChallengeClass(int lowerBounds) {
        return "";
    }

    public String getGvKennung() {
        return GV_KENNUNG;
    }

    public String getKennung() {
        return "HKKDM";
    }

    /**
     * Returns class "63" for lower bounds up to 5 and "90" for higher values, for example "63" for
     * 5 and "90" for 6.
     */
    public String getParameterChallengeKlasse(int lowerBounds) {
        String challeng;

        if (lowerBounds <= 5) {
            challeng = "63";
        } else {
            challeng = "90";
        }
        return challeng;
    }

    /**
     * Returns null when the BPD has no KDM parameter segment, and so sends no request; otherwise
     * the BPD version selects the HKKDM layout.
     */
    public String createRequestSegment(int segmentNummer) {
        HIKDMS bpd =
                (HIKDMS) benutzer.getBpdUpdHandler().getBpdSegment(
                        getGvKennung());
        if (bpd == null) {
            return null;
        }

        HKKDM kdmSegment =
                HKKDM.create(bpd.segmentVersion, segmentNummer, kundennachricht);

        return kdmSegment.toString();
    }

    public void writeStatus() {

        if (executingConnector != null
                && executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {
            String str =
                    executingConnector.getStringResourceProvider().getStringResource(
                            "dauerauftrag.aendern");
            executingConnector.getStatusListener().statusChanged(str,
                    hbciAccount);
        }
    }

    /**
     * Nothing from the answer is kept.
     */
    public void processResponse() {
    }

}
