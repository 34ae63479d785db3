/*
 * Checks that a scheduled transfer held as a SepaTransfer, wrapped in TerminueberweisungBestand
 * with a null second argument, gives transfer data that reports itself as a SEPA transfer.
 */
package com.jaldavik.smob.android.model;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jaldavik.hbci.model.SepaTransfer;

@RunWith(RobolectricTestRunner.class)
public class TerminueberweisungBestandTest {

    @Test
    public void aHeldSepaTransferIsEditedAsASepaTransfer() {
        SepaTransfer sepa = new SepaTransfer();
        sepa.receiverName = "Erika Mustermann";
        sepa.receiverBic = "ABCDDEFFXXX";
        sepa.receiverIban = "DE02120300000000202051";
        // The amount is a string with a decimal comma, as in the standing order test.
        sepa.amount = "12,50";

        // getTransferData converts the held transfer into the data that editing works on.
        TransferData transfer = new TerminueberweisungBestand(sepa, null).getTransferData();

        assertTrue(transfer.isSepaTransfer());
    }
}
