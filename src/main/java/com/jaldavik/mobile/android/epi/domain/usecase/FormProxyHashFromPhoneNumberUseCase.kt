/*
 * Computes a keyed hash of a phone number with javax.crypto.Mac and returns the digest as Base64
 * text; execute only delegates to epiProxyHash.
 */
package com.jaldavik.mobile.android.epi.domain.usecase

import android.util.Base64
import app.strings.O
import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 *
 * Creates a proxyhash from a raw phone number.
 */
public class FormProxyHashFromPhoneNumberUseCase {

    public fun execute(phoneNumber: String): String {
        return epiProxyHash(data = phoneNumber)
    }

    private fun epiProxyHash(data: String): String {
        // The value from O.a selects both the Mac instance and the key spec, so the two stay in
        // step.
        val alg = O.a(12653)
        val mac = Mac.getInstance(alg)
        val key: String =
            "PROXY_HASH_SECRET_PLACEHOLDER"
        val secretKey = SecretKeySpec(
            /* key = */
            key.toByteArray(StandardCharsets.UTF_8),
            /* algorithm = */
            alg
        )
        mac.init(secretKey)
        // With the key and algorithm fixed, equal numbers always give equal hashes.
        val hash = mac.doFinal(data.toByteArray(StandardCharsets.UTF_8))
        return Base64.encodeToString(
            hash,
            10
        )
    }
}
