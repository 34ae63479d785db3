/*
 * Checks connection parameters from an IKEA response against a stored HBCI user's bank
 * HBCIPTParameters and applies them. compare reports whether any stored value differs from the
 * response. update overwrites the stored values in place and returns the same Benutzer. Both act
 * only when the response, its HBCIPT block, the user and its parameters are all non-null.
 */
package com.jaldavik.smob.android.utils;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HBCIPTParameters;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAHBCIPT;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;

import java.util.Vector;

public class IkeaUtils {

    public static boolean compare(IKEAResponse response, Benutzer benutzer) {
        // Starts true, so any missing input counts as equal and no difference is reported.
        boolean isEqual = true;
        if (response != null && response.getHbcipt() != null && benutzer != null &&
                benutzer.bank.hbciPtParameters != null) {
            IKEAHBCIPT hbcipt = response.getHbcipt();
            // A null stored URL, thumbprint list or label counts as a difference. A response
            // hbciVersion or rzId of -1 is not compared, nor is a null PIN or TAN format, and
            // bankName is compared only when one is stored. Example: a stored version of 300 is
            // equal to a response of -1 but differs from 220.
            HBCIPTParameters ptp = benutzer.bank.hbciPtParameters;

            // front end connection
            if (ptp.url == null
                    || (benutzer.bank.bankName != null && !benutzer.bank.bankName.equals(response.getBankName()))
                    || !ptp.url.equals(hbcipt.getServiceUrl())
                    || ptp.thumbprintList == null
                    || !ptp.thumbprintList.equals(hbcipt.getFingerprints())
                    || (ptp.hbciVersion != hbcipt.getHbciVersion() && hbcipt.getHbciVersion() != -1)
                    || (hbcipt.getPinFormat() != null && ptp.pinFormat != hbcipt.getPinFormat().getFormat())
                    || ptp.pinLengthMax != hbcipt.getPinLengthMax()
                    || ptp.pinLengthMin != hbcipt.getPinLengthMin()
                    || (hbcipt.getTanFormat() != null && ptp.tanFormat != hbcipt.getTanFormat().getFormat())
                    || ptp.tanLengthMax != hbcipt.getTanLengthMax()
                    || ptp.tanLengthMin != hbcipt.getTanLengthMin()
                    // iupa spec
                    || (ptp.rzId != hbcipt.getRzId() && hbcipt.getRzId() != -1)
                    || ptp.bezBenutzerKennung == null || !ptp.bezBenutzerKennung.equals(hbcipt.getLabelBenutzerkennung())
                    || ptp.bezKundenId == null || !ptp.bezKundenId.equals(hbcipt.getLabelKundennummer())
                    || ptp.pinMaxTransferLength != hbcipt.getPinMaxTransferLength()) {

                isEqual = false;
            }
        }
        return isEqual;
    }

    /**
     * Unlike compare, update copies rzId and hbciVersion even when the response carries -1. PIN
     * and TAN formats keep their stored values when the response has none. Returns null when any
     * input is missing.
     */
    public static Benutzer update(IKEAResponse response, Benutzer benutzer) {

        if (response != null && response.getHbcipt() != null && benutzer != null &&
                benutzer.bank.hbciPtParameters != null) {

            IKEAHBCIPT hbcipt = response.getHbcipt();
            HBCIPTParameters ptp = benutzer.bank.hbciPtParameters;

            // front end connection
            ptp.rzId = hbcipt.getRzId();
            ptp.url = hbcipt.getServiceUrl();
            benutzer.bank.bankName = response.getBankName();

            ptp.bezBenutzerKennung = hbcipt.getLabelBenutzerkennung();
            ptp.bezKundenId = hbcipt.getLabelKundennummer();

            ptp.hbciVersion = hbcipt.getHbciVersion();
            // before version 300 keep all BPD/UPD data
            if (hbcipt.getHbciVersion() < 300) {
                // A version of 300 or above leaves the current handler unchanged.
                benutzer.setUcaBpdUpdHandler(new KeepAllBpdUpdHandler());
            }
            ptp.pinFormat = (hbcipt.getPinFormat() != null)
                    ? hbcipt.getPinFormat().getFormat()
                    : ptp.pinFormat;
            // pinLaenge is set from the maximum PIN length.
            ptp.pinLaenge = hbcipt.getPinLengthMax();
            ptp.pinLengthMax = hbcipt.getPinLengthMax();
            ptp.pinLengthMin = hbcipt.getPinLengthMin();
            ptp.pinMaxTransferLength = hbcipt.getPinMaxTransferLength();
            ptp.tanFormat = (hbcipt.getTanFormat() != null)
                    ? hbcipt.getTanFormat().getFormat()
                    : ptp.tanFormat;
            ptp.tanLengthMax = hbcipt.getTanLengthMax();
            ptp.tanLengthMin = hbcipt.getTanLengthMin();
            // The fingerprints are copied into a new Vector, so later changes to the response's
            // list do not reach the stored one; a null list becomes an empty Vector.
            if (hbcipt.getFingerprints() == null) {
                ptp.thumbprintList = new Vector();
            } else {
                ptp.thumbprintList = new Vector(hbcipt.getFingerprints());
            }

            // The response's hashCode is stored as a decimal string.
            benutzer.bank.setInfoblockHash(String.valueOf(response.hashCode()));

            return benutzer;
        }
        return null;
    }

}
