/*
 * Tests the login parser and the pushTAN 2 status parser against fixed JSON bodies. The login
 * answer goes through `parseResponseBody` and then `convert` into domain messages, filtered to the
 * TAN method ids the parser is built with. The status parser turns a 400 error body into a single
 * "code: message" string.
 */
package com.jaldavik.mobile.android.mka.coredata.converters

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanStatusResponseDto
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginAuthenticationStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

/** The login answer's JSON read into the domain's messages, security methods and challenge. */
class LoginParserTest {

    /**
     * Only TAN methods 920 and 922 are supported, so others in the answer are dropped.
     */
    private val parser = LoginParser(Gson(), listOf(920, 922))

    /**
     * The first message lists four methods: 920 with two media, 921 (unsupported), 922 without
     * media, and one whose key "x" is not a number. The second message has an unknown status and
     * no metadata besides it.
     */
    private val answer = """
        [{"message":"Der Auftrag wurde ausgeführt.","category":"INFO","code":"0020",
          "metadata":{"authenticationStatus":"FULL_AUTHENTICATION",
            "tanInfoList":[
              {"tanMethod":{"text":"smsTAN","key":"920"},
               "tanMediaList":[{"label":"AHA","information":"******7433"},{"information":"no label"}]},
              {"tanMethod":{"text":"pushTAN","key":"921"},"tanMediaList":[{"label":"Android"}]},
              {"tanMethod":{"text":"pushTAN 2.0","key":"922"}},
              {"tanMethod":{"text":"broken","key":"x"}}],
            "signatureChallenge":{"orderReference":"ref-1","challengeUc":"uc","tanIndex":"7"}}},
         {"message":null,"category":"WARNING","code":"3956","metadata":{"authenticationStatus":"SOMETHING"}}]
    """.trimIndent()

    @Test
    fun loginAnswerBecomesMessagesWithTheSupportedSecurityMethods() {
        val messages = parser.convert(parser.parseResponseBody(answer.toResponseBody("application/json".toMediaType())))

        val first = messages[0]
        assertEquals(LoginAuthenticationStatus.FULL_AUTHENTICATION, first.authenticationStatus)
        // Methods 921 and "x" are dropped and the order of the rest is kept.
        assertEquals(listOf(920, 922), first.securityMethods.map { it.tanMethod.id })
        // Only the labelled medium survives; the one without a label is left out.
        assertEquals(listOf("AHA"), first.securityMethods[0].tanMedia.map { it.name })
        assertEquals(emptyList<Any>(), first.securityMethods[1].tanMedia)
        // The challenge's `tanIndex` becomes `tanInfoText`.
        assertEquals("7", first.signatureChallenge!!.tanInfoText)
        // Asking for method 921 returns the challenge's `challengeUc` value.
        assertEquals("uc", first.signatureChallenge!!.getChallenge(921))
        // An unrecognised status string maps to UNKNOWN, a missing method list to an empty list,
        // and a missing challenge to null.
        assertEquals(LoginAuthenticationStatus.UNKNOWN, messages[1].authenticationStatus)
        assertEquals(emptyList<Any>(), messages[1].securityMethods)
        assertNull(messages[1].signatureChallenge)
    }

    /**
     * An empty body throws a NullPointerException rather than yielding an empty list.
     */
    @Test(expected = NullPointerException::class)
    fun emptyAnswerFails() {
        parser.parseResponseBody("".toResponseBody("application/json".toMediaType()))
    }

    @Test
    fun pushTan2StatusErrorBodyBecomesCodeAndMessagePairs() {
        val statusParser = PushTan2CheckStatusParser(Gson())
        val error = Response.error<List<TanStatusResponseDto>>(
            400,
            """[{"message":"abgelehnt","category":"ERROR","code":"9942","metadata":{}},
                {"message":"abgelaufen","category":"ERROR","code":"9951","metadata":{}}]"""
                .toResponseBody("application/json".toMediaType())
        )

        val parsed = statusParser.parseBody(error)

        // Each error entry becomes "code: message", and the entries are joined with ", " in their
        // original order.
        assertEquals("9942: abgelehnt, 9951: abgelaufen", statusParser.parseErrorReasonToString(parsed))
    }
}
