/*
 * Builds the request segment for the transaction identified by getGvKennung and inspects the
 * bank's reply. createRequestSegment produces a segment only if the user's BPD handler holds a
 * parameter segment for that identifier. When it does, it fills an XKNTF1 with a fixed TAN reason
 * and the caller's segment number. processResponse then scans the feedback entries of every HIRMS2
 * response segment and sets the user's SCA days left to -1 when any entry has code 20.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.groups.Rueckmeldung1;
import hbci.parser.requestsegments.XKNTF;
import hbci.parser.requestsegments.XKNTF1;
import hbci.parser.segments.HIRMS2;
import hbci.parser.segments.XINTFS;

import app.strings.O;

public class NachtraeglicheTANFreigabeTransaction extends
        TanBusinessTransaction {
    public static final String GV_KENNUNG = "NTF";
    /**
     * Reason value written into every XKNTF request this class builds; no caller can change it.
     */
    private static final int DEFAULT_TAN_GRUND = 2;

    public NachtraeglicheTANFreigabeTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount) {
        super(benutzer, hbciAccount, null);
    }

    @Override
    public String createRequestSegment(final int segmentNummer) {
        final XINTFS gvXINTFS = (XINTFS) benutzer.getBpdUpdHandler()
                .getBpdSegment(getGvKennung());
        // Without the bank's parameter segment no request is built, and the caller gets null
        // instead of a segment string.
        if (gvXINTFS == null) {
            return null;
        }
        final XKNTF gvXKNTF = new XKNTF1();
        gvXKNTF.tanGrund = DEFAULT_TAN_GRUND;
        gvXKNTF.segmentNummer = segmentNummer;

        return gvXKNTF.toString();
    }

    @Override
    public void writeStatus() {
        // executingConnector is null-checked here as well, so a call while it is null reports
        // nothing instead of throwing.
        if (executingConnector != null
                && executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource(
                                    "key_status_nachtraeglich_tan_freigabe"),
                    hbciAccount);
        }
    }

    @Override
    public void processResponse() {
        HIRMS2 hirms;
        for (final Object object : responseSegments) {
            if (object instanceof HIRMS2) {
                hirms = (HIRMS2) object;
                // A HIRMS2 may carry several feedback entries, and only Rueckmeldung1 instances
                // are checked. One entry with code 20 is enough, and further matches just set the
                // same value again.
                for (final Object object2 : hirms.rueckmeldung) {
                    if (object2 instanceof Rueckmeldung1) {
                        final Rueckmeldung1 rueckmeldung = (Rueckmeldung1) object2;
                        if (rueckmeldung.rueckmeldungscode == 20) {
                            benutzer.setScaDaysLeft(-1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getGvKennung() {
        return O.a(5312);
    }

    @Override
    public String getKennung() {
        return "XKNTF";
    }

}
