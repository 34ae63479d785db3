package com.jaldavik.mobile.android.core.network.pinning

import java.security.MessageDigest
import java.security.cert.X509Certificate

/**
 * Public key pinning: trusts a chain when the SHA-256 of the encoded public key of one of its
 * certificates, as 64 lowercase hex characters, is one of the given fingerprints.
 */
class HpkpFingerprintVoter(private val fingerprints: Collection<String>) : IX509TrustManagerVoter {

    init {
        require(fingerprints.isNotEmpty()) { "no fingerprints" }
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>): Boolean {
        val digest = MessageDigest.getInstance("SHA-256")
        return x509Certificates.any { certificate ->
            val hash = digest.digest(certificate.publicKey.encoded)
            hash.joinToString("") { "%02x".format(it) } in fingerprints
        }
    }
}
