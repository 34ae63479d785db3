/*
 * Checks that the pushTAN provider bridge hands an order hash and the calling task id to the
 * shared PushTanBridge singleton, and reads the TAN back from it. The bridge is built over that
 * singleton, so state would carry into later tests if tearDown did not reset the bridge.
 */
package com.jaldavik.mobile.android.mka.presentation.pushtan

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge
import com.jaldavik.mobile.android.pushtaninterface.dto.TanInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PushTanProviderBridgeTest {

    private val bridge = PushTanProviderBridge("Banking", "1.0", "com.example.banking", PushTanBridge.getInstance())

    @After
    fun tearDown() = bridge.reset()

    @Test
    fun orderIsHandedToThePushTanAppAndItsTanIsReadBack() {
        bridge.setTanProviderBridgeWithHash("aGFzaA==", 7, true)

        assertEquals("aGFzaA==", bridge.getOrderId())
        assertTrue(bridge.isAutoSendTan())
        assertEquals(7, PushTanBridge.getInstance().appOutput.callingTaskId)
        assertNull(bridge.getTan())

        // The TAN arrives through the singleton's tanInput, not through the bridge, and getTan
        // then returns its text "123456".
        PushTanBridge.getInstance().tanInput = TanInput("123456", "aGFzaA==", true)
        assertEquals("123456", bridge.getTan())

        // After reset the order id is null and auto send is off again, the same state a new bridge
        // starts in.
        bridge.reset()
        assertNull(bridge.getOrderId())
        assertFalse(bridge.isAutoSendTan())
    }
}
