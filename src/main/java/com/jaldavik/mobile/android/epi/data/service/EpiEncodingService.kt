/*
 * Declares the encoding helpers that EPI relies on: Base64 in URL-safe unpadded and standard
 * forms, hex output, and conversion of ECDSA signatures between DER and JWS byte layouts. It also
 * covers signing through a caller-supplied java.security.Signature and export of RSA or EC public
 * keys as JwkDto.
 */
package com.jaldavik.mobile.android.epi.data.service

import com.jaldavik.mobile.android.epi.data.model.JwkDto

import java.io.IOException
import java.security.Signature
import java.security.SignatureException
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey

interface EpiEncodingService {
    fun fromBase64UrlSafeWithoutPaddingString(input: String): ByteArray
    fun toBase64UrlSafeWithoutPaddingString(input: ByteArray): String
    fun toBase64String(input: ByteArray): String

    @Throws(IOException::class)
    fun toHexString(data: ByteArray): String

    @Throws(IOException::class)
    fun ecdsaDerToJws(input: ByteArray): ByteArray

    @Throws(IOException::class)
    fun ecdsaJwsToDer(signature: ByteArray): ByteArray

    @Throws(SignatureException::class)
    fun ecdsaSign(signature: Signature, data: ByteArray): ByteArray

    /**
     * includePayload is nullable, which leaves null as a third case alongside true and false; the
     * signed JWS comes back as a String.
     */
    @Throws(IOException::class, SignatureException::class)
    fun jwsEcdsaSign(
        signer: Signature,
        header: String,
        payload: String,
        includePayload: Boolean?,
    ): String

    fun publicKeyToJwk(publicKey: RSAPublicKey, keyId: String): JwkDto
    fun publicKeyToJwk(publicKey: ECPublicKey, keyId: String): JwkDto
}
