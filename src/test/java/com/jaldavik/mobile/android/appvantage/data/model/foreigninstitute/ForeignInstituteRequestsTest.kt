/*
 * Maps three request sources to their DTOs with toDto and checks the fields that arrive, in
 * particular whether the foreign login travels with the request. The first test shares one login
 * value, which has two of its four parts null.
 */
package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute

import com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage.toDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import sf.AccountSelectionRequest
import sf.CheckOrderRequestSource
import sf.ForeignInstituteLogin
import sf.UpdateConsentRequestSource

/** The older data layer's foreign-institute requests as sent: with the login when there is one, without it else. */
class ForeignInstituteRequestsTest {

    private val login = ForeignInstituteLogin("max", null, null, "geheim")

    @Test
    fun theRequestsCarryTheLoginWhenGiven() {
        val checkOrder = CheckOrderRequestSource("acc-1", "order-1", login).toDto()
        assertEquals("order-1", checkOrder.orderReference)
        // The login's last constructor value is what arrives as pin.
        assertEquals("geheim", checkOrder.foreignInstituteLogin!!.pin)

        val selection = AccountSelectionRequest(login, true, listOf("acc-1", "acc-2")).toDto()
        assertEquals("max", selection.foreignInstituteLogin.loginName1)
        assertEquals(listOf("acc-1", "acc-2"), selection.accountKeys)
    }

    @Test
    fun aConsentRenewalWithoutLoginSendsNone() {
        // With a null login, the DTO's login is null as well, not an empty login.
        val consent = UpdateConsentRequestSource(921, null, "obv-1", null).toDto()
        assertEquals(921, consent.tanMethodId)
        assertNull(consent.foreignInstituteLogin)
    }
}
