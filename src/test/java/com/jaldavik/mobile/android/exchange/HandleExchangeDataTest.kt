/*
 * Tests that HandleExchangeData answers an instant exchange request held in the shared
 * ExchangeProviderRepository. Each test first adds a request, carrying a freshly generated public
 * key, through instantRequest. It then runs handleInstantRequest, and in one test a provider for
 * the requested type is registered first. The repository is a Kotlin object shared by all tests,
 * so tearDown resets it after each one and no request or answer carries over.
 */
package com.jaldavik.mobile.android.exchange

import android.util.Base64
import com.jaldavik.mobile.android.core.exchange.ExchangeProviderRepository
import com.jaldavik.mobile.android.core.exchange.model.common.AppInfoDto
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseCode
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestItemDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.AccessDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator

/** Another app's instant request: answered with what the registered provider gives, left open without data. */
@RunWith(RobolectricTestRunner::class)
class HandleExchangeDataTest {

    /**
     * The repository is the object itself, so whatever one test adds stays there until reset()
     * runs.
     */
    private val repository = ExchangeProviderRepository

    @After
    fun tearDown() = repository.reset()

    private fun instantRequest(): String {
        // Only the public half of the key pair is sent, as X.509 bytes Base64-encoded with NO_WRAP
        // so the key string contains no line breaks.
        val generator = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }
        val key = Base64.encodeToString(generator.generateKeyPair().public.encoded, Base64.NO_WRAP)
        // The id returned here is the handle the first test later passes to getResponseById to
        // read the answer.
        return repository.addRequest(
            RequestDto(
                AppInfoDto(2, "com.example.depot", key, "App", 5),
                ExchangeRequestDto(listOf(ExchangeRequestItemDto(ExchangeType.DEPOT_BANK_ACCOUNTS, "1", "2"))),
                ExchangeMode.INSTANT
            )
        )
    }

    @Test
    fun aRegisteredProvidersDataAnswersTheRequest() {
        val id = instantRequest()
        val data = AccessDto(byteArrayOf(1, 2, 3))
        HandleExchangeData().apply {
            // The provider returns the very AccessDto built above, so the answer's list can be
            // compared with listOf(data).
            registerInstantExchangeProvider(ExchangeType.DEPOT_BANK_ACCOUNTS) { data }
        }.handleInstantRequest()

        val answer = repository.getResponseById(id)
        assertEquals(ResponseCode.OK, answer.responseCode)
        // responseData maps each exchange type to a list, so the one provided item is expected as
        // a one-element list under DEPOT_BANK_ACCOUNTS.
        assertEquals(listOf(data), answer.responseData?.get(ExchangeType.DEPOT_BANK_ACCOUNTS))
    }

    @Test
    fun withoutDataNoAnswerIsSent() {
        instantRequest()
        HandleExchangeData().handleInstantRequest()
        // No provider is registered, so handling produces nothing and the request is expected to
        // remain in the repository.
        assertTrue(repository.hasRequests())
    }
}
