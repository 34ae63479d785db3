/*
 * Checks that a standing order held as a SepaTransferDauerauftrag, wrapped in DauerauftragBestand
 * with a null second argument, gives transfer data that reports itself as a SEPA transfer.
 */
package com.jaldavik.smob.android.model;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jaldavik.hbci.model.SepaTransferDauerauftrag;

@RunWith(RobolectricTestRunner.class)
public class DauerauftragBestandTest {

    @Test
    public void aHeldSepaStandingOrderIsEditedAsASepaTransfer() {
        // Name, BIC, IBAN and amount are filled in; the amount is a string with a decimal comma.
        SepaTransferDauerauftrag dauer = new SepaTransferDauerauftrag();
        dauer.receiverName = "Erika Mustermann";
        dauer.receiverBic = "ABCDDEFFXXX";
        dauer.receiverIban = "DE02120300000000202051";
        dauer.amount = "12,50";

        // getTransferData converts the held order into the data that editing works on.
        TransferData transfer = new DauerauftragBestand(dauer, null).getTransferData();

        assertTrue(transfer.isSepaTransfer());
    }
}
