/*
 * Builds a DKPSA1 request with only its segment number filled in, flags it as a TAN-management
 * transaction and ignores the reply. The challenge class is "63" for segments 5 and 6 and "90"
 * otherwise, and the challenge parameter is always empty. writeStatus reports the "pinentsperren"
 * text against the account.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKPSA1;

import app.strings.O;

public class PINEntsperrenTransaction extends TanBusinessTransaction {
    public static final String GV_KENNUNG = "PSA";

    public PINEntsperrenTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount) {
        super(benutzer, hbciAccount, null);

    }

    @Override
    public String createRequestSegment(final int segmentNummer) {
        // No field other than the segment number is set, so the request carries no caller-supplied
        // data.
        final Segment gvSegment = new DKPSA1();
        gvSegment.segmentNummer = segmentNummer;

        return gvSegment.toString();
    }

    @Override
    public String getAmountForChallenge() {
        return O.a(3069);
    }

    @Override
    public String getChallengeClass(final int segmentNummer) {
        // Segment 6 yields "63"; segment 3, for example, falls through to "90".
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
        return "DKPSA";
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
        // executingConnector must be set before this call; only its listener and resource provider
        // are checked.
        if (executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {

            executingConnector.getStatusListener()
                    .statusChanged(
                            executingConnector.getStringResourceProvider()
                                    .getStringResource("pinentsperren"),
                            hbciAccount);
        }

    }

    @Override
    public void processResponse() {

    }

}
