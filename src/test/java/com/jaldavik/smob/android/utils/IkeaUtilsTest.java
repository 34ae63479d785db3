/*
 * Fills the HBCIPT part of a response without a PIN format and copies it onto a fresh user with
 * IkeaUtils.update. It then checks that compare finds the two equal, and that changing only
 * setRzId afterwards makes them differ.
 */
package com.jaldavik.smob.android.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAHBCIPT;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;

import org.junit.Test;

/** A stored user's front-end parameters checked against the bank's IKEA answer. */
public class IkeaUtilsTest {

    @Test
    public void anAnswerWithoutPinFormatMatchesUntilItsDataCentreChanges() {
        IKEAHBCIPT hbcipt = new IKEAHBCIPT();
        hbcipt.setServiceUrl("https://banking.example.de/fints");
        hbcipt.addFingerprint("AB:CD:EF");
        hbcipt.setLabelBenutzerkennung("Anmeldename");
        hbcipt.setLabelKundennummer("Kundennummer");
        hbcipt.setHbciVersion(300);
        hbcipt.setRzId(8);
        IKEAResponse response = new IKEAResponse();
        response.setHbcipt(hbcipt);
        Benutzer benutzer = new Benutzer();
        benutzer.bank = new Bank();
        IkeaUtils.update(response, benutzer);

        assertTrue(IkeaUtils.compare(response, benutzer));

        // Only setRzId changes, from 8 to 2, on the same object the response holds. compare
        // therefore sees the user's copied 8 against 2.
        hbcipt.setRzId(2);
        assertFalse(IkeaUtils.compare(response, benutzer));
    }
}
