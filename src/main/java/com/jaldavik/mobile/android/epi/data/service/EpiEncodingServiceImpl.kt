/*
 * Encodes ECDSA signatures and public keys into JOSE forms. It signs data with a Signature object
 * supplied by the caller, turns the DER signature into the fixed 64-byte r||s layout used by JWS
 * ES256 and back again, and builds compact JWS strings and EC or RSA JWKs. All Base64 work goes
 * through the injected CryptoService, and the URL-safe helpers strip or restore padding and swap
 * alphabet characters around it. BigInteger values are turned into unsigned big-endian bytes
 * before they are encoded.
 */
package com.jaldavik.mobile.android.epi.data.service

import com.jaldavik.mobile.android.epi.data.model.Alg
import com.jaldavik.mobile.android.epi.data.model.Crv
import com.jaldavik.mobile.android.epi.data.model.JwkDto
import com.jaldavik.mobile.android.epi.data.model.Kty
import com.jaldavik.mobile.android.epi.data.model.Use
import com.jaldavik.mobile.android.epi.domain.service.CryptoService

import java.math.BigInteger
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey

import kotlin.text.Charsets

import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.x9.X9IntegerConverter

import app.strings.O

class EpiEncodingServiceImpl(private val cryptoService: CryptoService) : EpiEncodingService {

    /**
     * The caller must already have initialised the Signature for signing; sign() then resets it,
     * so the same object can be reused.
     */
    override fun ecdsaSign(signature: Signature, data: ByteArray): ByteArray {
        signature.update(data)
        return signature.sign()
    }

    override fun jwsEcdsaSign(
        signer: Signature,
        header: String,
        payload: String,
        includePayload: Boolean?
    ): String {
        val headerBase64UrlEncoded = toBase64UrlSafeWithoutPaddingString(header.toByteArray(Charsets.UTF_8))
        val payloadBase64UrlEncoded = toBase64UrlSafeWithoutPaddingString(payload.toByteArray(Charsets.UTF_8))

        // The signature always covers "header.payload" in Base64URL, even when the payload is left
        // out of the result.
        val signatureInput = "$headerBase64UrlEncoded.$payloadBase64UrlEncoded".toByteArray(Charsets.UTF_8)
        val derEncodedSignature = ecdsaSign(signer, signatureInput)
        val jwsSignature = toBase64UrlSafeWithoutPaddingString(ecdsaDerToJws(derEncodedSignature))

        // Only an explicit true embeds the payload; null or false gives the detached form with an
        // empty middle segment, such as "eyJ..<sig>".
        return if (includePayload == true) {
            "$headerBase64UrlEncoded.$payloadBase64UrlEncoded.$jwsSignature"
        } else {
            "$headerBase64UrlEncoded..$jwsSignature"
        }
    }

    override fun ecdsaDerToJws(input: ByteArray): ByteArray {
        return ASN1InputStream(input).use { derInputStream ->
            val sequence = ASN1Sequence.getInstance(derInputStream.readObject())

            // A sequence with any element count other than two becomes null and then
            // IllegalArgumentException, while a non-integer element fails the cast instead.
            if (sequence.size() != 2) {
                null
            } else {
                val valueR = (sequence.getObjectAt(0) as ASN1Integer).positiveValue
                val valueS = (sequence.getObjectAt(1) as ASN1Integer).positiveValue
                // integerToBytes fits each value to 32 bytes, so the result is always 64 bytes
                // with r first.
                val converter = X9IntegerConverter()
                converter.integerToBytes(valueR, 32) + converter.integerToBytes(valueS, 32)
            }
        } ?: throw IllegalArgumentException()
    }

    /**
     * Takes r from bytes 0–31 and s from bytes 32–63; copyOfRange throws on a shorter array, and
     * signum 1 stops a leading 1 bit from making a value negative.
     */
    override fun ecdsaJwsToDer(signature: ByteArray): ByteArray {
        val valueR = BigInteger(1, signature.copyOfRange(0, 32))
        val valueS = BigInteger(1, signature.copyOfRange(32, 64))

        return ASN1EncodableVector().apply {
            add(ASN1Integer(valueR))
            add(ASN1Integer(valueS))
        }.let {
            DERSequence(it).getEncoded("DER")
        }
    }

    override fun publicKeyToJwk(publicKey: ECPublicKey, keyId: String): JwkDto {
        val x = encodeCoordinate(coordinate = publicKey.w.affineX)
        val y = encodeCoordinate(coordinate = publicKey.w.affineY)

        // The JWK is labelled as a P-256 ES256 signing key.
        return JwkDto(
            kid = keyId,
            kty = Kty.EC,
            alg = Alg.ES256,
            use = Use.SIG,
            crv = Crv.P_256,
            x = x,
            y = y
        )
    }

    override fun publicKeyToJwk(publicKey: RSAPublicKey, keyId: String): JwkDto {
        // n and e are written without the leading sign byte that BigInteger.toByteArray can add.
        val exponent = toBase64UrlSafeWithoutPaddingString(publicKey.publicExponent.toIntegerBytes())
        val modulus = toBase64UrlSafeWithoutPaddingString(publicKey.modulus.toIntegerBytes())

        return JwkDto(
            kid = keyId,
            kty = Kty.RSA,
            alg = Alg.RSA_OAEP,
            use = Use.ENC,
            n = modulus,
            e = exponent
        )
    }

    override fun toBase64UrlSafeWithoutPaddingString(input: ByteArray): String {
        // Cutting at the first '=' drops the padding, so "YQ==" becomes "YQ"; '+' and '/' then map
        // to '-' and '_'.
        return cryptoService.toBase64String(input)!!.substringBefore("=").replace('+', '-').replace('/', '_')
    }

    override fun fromBase64UrlSafeWithoutPaddingString(input: String): ByteArray {
        val normalizedBase64String = input.replace('-', '+').replace('_', '/')
        // A remainder of 1 cannot come from whole bytes, so it is rejected; remainders of 2 and 3
        // get "==" and "=" back, so "YQ" becomes "YQ==".
        val stringLength = normalizedBase64String.length % 4
        val missingLength = when (stringLength) {
            0 -> ""
            2 -> "=="
            3 -> "="
            else -> throw IllegalArgumentException()
        }
        return cryptoService.fromBase64String(normalizedBase64String + missingLength)!!
    }

    override fun toBase64String(input: ByteArray): String {
        return cryptoService.toBase64String(input)!!
    }

    override fun toHexString(data: ByteArray): String =
        data.joinToString("") {
            // Masking with 0xFF turns signed bytes into the range 0..255 before formatting, so -1
            // is formatted as 255.
            String.format(O.a(8947), it.toInt() and 0xFF)
        }

    private fun encodeCoordinate(fieldSize: Int = 256, coordinate: BigInteger): String {
        val coordinateBytes = coordinate.toIntegerBytes()
        // With the default of 256 bits this is 32 bytes. A 31-byte coordinate is copied to index
        // 1, leaving one leading zero byte.
        val coordinateLengthBytes = (fieldSize + 7) / 8

        return if (coordinateBytes.size >= coordinateLengthBytes) {
            toBase64UrlSafeWithoutPaddingString(coordinateBytes)
        } else {
            toBase64UrlSafeWithoutPaddingString(ByteArray(coordinateLengthBytes).also {
                System.arraycopy(coordinateBytes, 0, it, coordinateLengthBytes - coordinateBytes.size, coordinateBytes.size)
            })
        }
    }

    /**
     * Returns exactly ceil(bitLength/8) bytes. At bitLength 255, toByteArray already gives 32
     * bytes, which are kept. At 256 it gives 33 bytes with a zero sign byte, so copying starts at
     * index 1 and yields 32 bytes. Zero, with bitLength 0, yields an empty array.
     */
    private fun BigInteger.toIntegerBytes(): ByteArray {
        val requiredLength = ((bitLength() + 7) shr 3) shl 3
        val byteArray = toByteArray()
        return if (bitLength() % 8 != 0 && bitLength() / 8 + 1 == requiredLength / 8) {
            byteArray
            // Sometimes a prepended 0-byte needs to be cut off
        } else {
            val startByteIndex = if (bitLength() % 8 == 0) 1 else 0
            ByteArray(requiredLength / 8).also {
                System.arraycopy(
                    byteArray, startByteIndex,
                    it, it.size - (byteArray.size - startByteIndex),
                    (byteArray.size - startByteIndex)
                )
            }
        }
    }
}
