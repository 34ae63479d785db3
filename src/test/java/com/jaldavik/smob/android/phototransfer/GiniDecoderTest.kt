/*
 * Packs photo extraction results into a Bundle under their property names, turns them into
 * transfers with unpackExtractions and decodeAll, and asks getBestCandidate for the one to
 * prefill. The first test checks which IBAN wins and how each field carries over; the second
 * checks that an empty map gives no transfer.
 */
package com.jaldavik.smob.android.phototransfer

import android.os.Bundle
import net.melviren.android.capture.network.model.GiniCaptureExtraction
import net.melviren.android.capture.network.model.GiniCaptureSpecificExtraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiniDecoderTest {

    /**
     * Each candidate string becomes its own extraction with the property's entity name, next to
     * the main value.
     */
    private fun extraction(property: GiniDecoder.GiniProperty, value: String, vararg candidates: String) =
        GiniCaptureSpecificExtraction(property.name, value, property.entityName, candidates.map { GiniCaptureExtraction(it, property.entityName) })

    @Test
    fun photoExtractionsBecomeTransferPreferringNationalIbanOfBrandingBank() {
        val bundle = Bundle().apply {
            putParcelable(GiniDecoder.IBAN.name, extraction(GiniDecoder.IBAN, "FR7630006000011234567890189", "DE89370400440532013000"))
            putParcelable(GiniDecoder.PAYMENT_RECIPIENT.name, extraction(GiniDecoder.PAYMENT_RECIPIENT, "Stadtwerke"))
            putParcelable(GiniDecoder.PAYMENT_REFERENCE.name, extraction(GiniDecoder.PAYMENT_REFERENCE, "RE 4711"))
            putParcelable(GiniDecoder.AMOUNT_TO_PAY.name, extraction(GiniDecoder.AMOUNT_TO_PAY, "12.50:EUR"))
        }

        val all = GiniDecoder.decodeAll(GiniDecoder.unpackExtractions(bundle))
        assertEquals(2, all.size)
        // The main value is a French IBAN; the expected winner is the candidate whose digits after
        // DE89 equal the code passed here.
        val best = GiniDecoder.getBestCandidate(all, "37040044")!!
        assertEquals("DE89370400440532013000", best.iban)
        assertEquals("Stadtwerke", best.receiver)
        assertEquals("RE 4711", best.vwz)
        // The amount arrives as 12.50:EUR and comes out as 12,50, without the currency and with a
        // decimal comma.
        assertEquals("12,50", best.amount)
    }

    @Test
    fun extractionsWithoutTransferFieldsGiveNoTransfer() {
        val all = GiniDecoder.decodeAll(mapOf())
        assertTrue(all.isEmpty())
        assertNull(GiniDecoder.getBestCandidate(all, "37040044"))
    }
}
