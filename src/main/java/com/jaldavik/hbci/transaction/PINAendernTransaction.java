/*
 * Builds an HKPAE1 request carrying the PIN set through setNeuePIN and marks it as a
 * TAN-management transaction. The empty addResponseSegment and processResponse overrides mean
 * nothing is read back from the bank. The challenge class is "63" for segment numbers 5 and 6 and
 * "90" otherwise, and the challenge parameter is always empty.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.HKPAE1;

import app.strings.O;

public class PINAendernTransaction extends TanBusinessTransaction {
    public static final String GV_KENNUNG = "PAE";

    /**
     * Must be set with setNeuePIN before createRequestSegment runs; otherwise the segment is built
     * with a null PIN.
     */
    private String neuePIN;

    public String getNeuePIN() {
        return neuePIN;
    }

    public void setNeuePIN(final String neuePIN) {
        this.neuePIN = neuePIN;
    }

    public PINAendernTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount) {
        super(benutzer, hbciAccount, null);

    }

    @Override
    public String createRequestSegment(final int segmentNummer) {

        final HKPAE1 gvHkpae = new HKPAE1();
        gvHkpae.segmentNummer = segmentNummer;
        gvHkpae.neuePIN = neuePIN;
        return gvHkpae.toString();
    }

    @Override
    public void addResponseSegment(final Segment segment) {
    }

    @Override
    public String getAmountForChallenge() {
        return O.a(6608);
    }

    @Override
    public String getChallengeClass(final int segmentNummer) {
        // Segment 5 gives "63"; segment 4 falls through to "90".
        switch (segmentNummer) {
            case 5:
            case 6:
                return "63";
            default:
                return "90";
        }
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKPAE";
    }

    @Override
    public String getParameterChallengeKlasse(final int segmentNummer) {
        return "";
    }

    @Override
    protected boolean isTanManagementGV() {
        return true;
    }

    @Override
    public void writeStatus() {
        // Only the listener and the resource provider are checked, so executingConnector must be
        // non-null here.
        if (executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {

            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("pinaendern"), hbciAccount);

        }

    }

    @Override
    public void processResponse() {

    }

}
