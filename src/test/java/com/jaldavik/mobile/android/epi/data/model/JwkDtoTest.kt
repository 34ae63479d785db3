/*
 * Round-trips a `JwkDto` through kotlinx.serialization's default `Json`, and checks that an `alg`
 * outside the `Alg` enum fails to decode.
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class JwkDtoTest {

    @Test
    fun signingKeyIsWrittenWithItsAlgorithmNameAndReadBack() {
        val jwk = JwkDto(kid = "dev.WalletSigEc.00", kty = Kty.EC, alg = Alg.ES256, x = "X", y = "Y")

        val text = Json.encodeToString(JwkDto.serializer(), jwk)

        // The enum is written under its plain name, "ES256".
        assertEquals(true, text.contains("\"alg\":\"ES256\""))
        assertEquals(jwk, Json.decodeFromString(JwkDto.serializer(), text))
    }

    @Test
    fun unknownAlgorithmIsRefused() {
        assertThrows(SerializationException::class.java) {
            // "HS256" is not an `Alg` value, so decoding throws instead of producing a key.
            Json.decodeFromString(JwkDto.serializer(), """{"kid":"k","kty":"EC","alg":"HS256"}""")
        }
    }
}
