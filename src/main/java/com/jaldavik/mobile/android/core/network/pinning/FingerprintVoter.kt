package com.jaldavik.mobile.android.core.network.pinning

import java.security.MessageDigest
import java.security.cert.X509Certificate

/**
 * Pinning against the trusted fingerprints of one host: trusts a chain when, for one of its
 * certificates, the SHA-256 of the encoded public key or of the whole encoded certificate, as
 * hex, is one of [fingerprints] (case ignored). No fingerprints trusts nothing.
 */
class FingerprintVoter(private val fingerprints: Collection<String>) : IX509TrustManagerVoter {

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>): Boolean =
        x509Certificates.any { certificate ->
            val pins = listOf(sha256Hex(certificate.publicKey.encoded), sha256Hex(certificate.encoded))
            fingerprints.any { fingerprint -> pins.any { it.equals(fingerprint, ignoreCase = true) } }
        }

    private fun sha256Hex(data: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
}
