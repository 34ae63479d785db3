package com.jaldavik.smob.android.alarm

import com.jaldavik.smob.android.alarm.request.GetInstituteInformationRequest
import com.jaldavik.smob.android.alarm.request.Request
import com.jaldavik.smob.android.alarm.response.GetInstituteInformationResponse
import com.jaldavik.smob.android.alarm.response.SupportedChannel
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The response code's JSON key is a hidden string, so these answers carry none.
@RunWith(RobolectricTestRunner::class)
class AlarmResponseParserTest {

    @Test
    fun anInstituteAnswerGivesItsKnownChannelsAndPushForTheUsageFlag() {
        val request = GetInstituteInformationRequest().apply { bankcode = "10050000" }
        val json = """{"supportedChannels":["ELEKTRON","FAX"],"usageFlag":"J"}"""

        val response = ResponseParser().parseResponse(json.byteInputStream(), request)
            as GetInstituteInformationResponse

        assertEquals(setOf(SupportedChannel.ELEKTRON, SupportedChannel.MEDIAL), response.supportedChannels)
        assertTrue(response.supportsPushChannel())
        assertSame(request, response.correspondingRequest)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anAnswerToAnUnknownRequestIsRefused() {
        ResponseParser().parseResponse("{}".byteInputStream(), object : Request() {})
    }

    @Test(expected = JSONException::class)
    fun anAnswerThatIsNoJsonFails() {
        ResponseParser().parseResponse("<html/>".byteInputStream(), GetInstituteInformationRequest())
    }
}
