/*
 * Builds TAN input data from a method selection and a signature challenge, then writes it to a
 * Parcel and reads it back through CREATOR to check that nothing is lost. The tests share one
 * challenge, and which of its two codes ends up in the input depends on the method id. A separate
 * test maps push-TAN status answers to challenge states.
 */
package com.jaldavik.mobile.android.appvantage.domain

import android.os.Parcel
import com.jaldavik.mobile.android.appvantage.domain.model.common.Amount
import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.appvantage.domain.model.tan.Tan2PollingValues
import com.jaldavik.mobile.android.appvantage.domain.model.tan.TanInputData
import com.jaldavik.mobile.android.appvantage.domain.usecase.login.decoupled.PushTan2ChallengeStateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sf.PushTanChallengeStatus
import sf.SecurityMethodSelection
import sf.SignatureChallenge

/**
 * appvantage's older login SCA: the TAN input built from the chosen method and its challenge and
 * carried over a parcel, and the push-TAN 2 challenge's state from the bank's answer.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScaTest {

    /**
     * The last two values are the codes a method can take: method 911 picks the last one and 921
     * picks the one before it.
     */
    private val challenge = SignatureChallenge("Karte 1234", "order-1", "Bitte TAN eingeben", "ABCD", "0FFF")

    @Test
    fun theLoginTanInputTakesTheFlickerCodeForOpticalChipTanAndSurvivesAParcel() {
        val data = TanInputData.create(
            "max",
            SecurityMethodSelection(TanMethod(911, "chipTAN optisch"), TanMedia("Karte", "1234")),
            challenge,
            pollingValues = Tan2PollingValues(maxRequests = 10)
        )
        assertEquals("0FFF", data.challenge)
        assertEquals("order-1", data.orderId)
        assertEquals("1234", data.tanMedia)
        assertTrue(data.isLoginSca)
        assertEquals(data, roundTrip(data))

        // The copy sets a different method, an amount of 12345 minor units with two decimals, and
        // no polling values, so the amount field and a null field also round-trip.
        val transfer = data.copy(tanMethodId = 913, amount = Amount(12345, 2, "EUR"), pollingValues = null)
        assertEquals(transfer, roundTrip(transfer))
    }

    @Test
    fun otherMethodsTakeThePlainChallengeAndNoMediumStaysEmpty() {
        val data = TanInputData.create("max", SecurityMethodSelection(TanMethod(921, "pushTAN"), null), challenge)
        assertEquals("ABCD", data.challenge)
        assertNull(data.tanMedia)
    }

    @Test
    fun thePushTan2StateFollowsTheAnswersCodeAndApproval() {
        // Only the code and the approval flag vary, and the other status fields stay fixed.
        fun state(code: String, approved: Boolean) =
            PushTan2ChallengeStateType.fromResult(PushTanChallengeStatus(code, "", true, "", true, "", approved))
        // Traced cases: 0000 splits on approval into SUCCESS and RETRY, while 3015 approved gives
        // NOT_SUPPORTED and 9050 not approved gives ERROR.
        assertEquals(PushTan2ChallengeStateType.SUCCESS, state("0000", true))
        assertEquals(PushTan2ChallengeStateType.RETRY, state("0000", false))
        assertEquals(PushTan2ChallengeStateType.NOT_SUPPORTED, state("3015", true))
        assertEquals(PushTan2ChallengeStateType.ERROR, state("9050", false))
    }

    private fun roundTrip(data: TanInputData): TanInputData {
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // The parcel must be rewound to the start before reading, or createFromParcel would begin
        // past the written data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been read.
        return TanInputData.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }
}
