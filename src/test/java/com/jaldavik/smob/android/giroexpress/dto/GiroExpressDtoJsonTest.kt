/*
 * Plain JVM tests of how Gson maps the giro express DTOs to and from the server's JSON. The
 * generic GiroExpressStateDto is read through a TypeToken, so Gson knows which enum its Status
 * goes into. The tests cover the status mapping, the list of institutes and the field names of the
 * customer.
 */
package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GiroExpressDtoJsonTest {

    private val gson = Gson()

    /**
     * The anonymous TypeToken subclass keeps the generic argument at runtime; a class literal
     * would lose which enum state is read as.
     */
    private fun state(json: String): GiroExpressStateDto<GiroExpressStateDto.GiroExpressState> =
        gson.fromJson(json, object : TypeToken<GiroExpressStateDto<GiroExpressStateDto.GiroExpressState>>() {}.type)

    @Test
    fun theServersStatusAndInstitutesAreRead() {
        // The Status key fills state, and the value REVIEW_PENDING is read as
        // STATE_REVIEW_PENDING.
        assertEquals(GiroExpressStateDto.GiroExpressState.STATE_REVIEW_PENDING, state("{\"Status\":\"REVIEW_PENDING\"}").state)
        val tan: GiroExpressStateDto<GiroExpressStateDto.GiroExpressSetTanResponse> = gson.fromJson(
            "{\"Status\":\"WRONG_FINAL\"}",
            object : TypeToken<GiroExpressStateDto<GiroExpressStateDto.GiroExpressSetTanResponse>>() {}.type)
        assertEquals(GiroExpressStateDto.GiroExpressSetTanResponse.STATE_WRONG_FINAL, tan.state)

        val institutes = gson.fromJson("{\"items\":[{\"name\":\"Sparkasse A\",\"bin\":\"10050000\"}]}",
            GiroExpressInstitutesDto::class.java)
        // The JSON key bin is read as bankcode, and an institute's toString gives its name.
        assertEquals("10050000", institutes.items.single().bankcode)
        assertEquals("Sparkasse A", institutes.items.single().toString())
    }

    @Test
    fun anUnknownStatusIsNoState() {
        // Gson yields null for an enum value it does not know, so code reading state must expect
        // null.
        assertNull(state("{\"Status\":\"SOMETHING_NEW\"}").state)
    }

    @Test
    fun theCustomerIsWrittenUnderTheServersNames() {
        // The comparison is a whole string, so both the key names and their order must match.
        assertEquals("{\"CustomerID\":\"c1\",\"CustomerCode\":\"x9\"}", gson.toJson(GiroExpressCustomerDto("c1", "x9")))
    }
}
