package com.jaldavik.mobile.android.mka.data.voter

import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.LoadFingerprintsUseCase
import com.jaldavik.mobile.android.nbfutilities.utils.AppUtils
import java.security.cert.X509Certificate
import kotlinx.coroutines.runBlocking

/**
 * Voter tries to get certificate hash values from [LoadFingerprintsUseCase] and compares them with the received certificate from server
 *
 * @param loadFingerprintsUseCase provides hash values of certificates which are qualified to be trusted by the software for the given domain
 */
internal class FingerprintVoter(
    private val loadFingerprintsUseCase: LoadFingerprintsUseCase
) : IX509TrustManagerVoter {

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>): Boolean {
        // check pinning with server certificates
        return validPinning(x509Certificates)
    }

    /**
     * validPinning method checks whether one of the received certificates matches a trusted fingerprint.
     *
     * @param clientCerts List of received server certificates
     * @return true if pinning successful, false otherwise.
     */
    @Suppress("ReturnCount")
    private fun validPinning(clientCerts: Array<X509Certificate>): Boolean {

        // An empty chain is rejected before any fingerprints are loaded.
        if (clientCerts.isEmpty()) {
            return false
        }

        // The certificates are tried in order, and the first one that matches a trusted
        // fingerprint accepts the whole chain, so a pinned intermediate or root is enough.
        for (certificate in clientCerts) {

            // Two pins are accepted: the SHA-256 of the encoded public key and the SHA-256 of the
            // whole encoded certificate, each as lowercase hex.
            val pubKeyShaHashValue = AppUtils.getSha256(certificate.publicKey.encoded).toHPKPHexString()
            val certShaHashValue = AppUtils.getSha256(certificate.encoded).toHPKPHexString()

            val domains = VoterUtils.getDomainNames(certificate)

            // The trust manager check is synchronous, so this blocks the calling thread until the
            // suspending use case returns.
            val hashValues = runBlocking {
                loadFingerprintsUseCase.getTrustedFingerprints(domains)
            }
            // A null result means this certificate is skipped. The comparison ignores case, so
            // stored pins may use upper or lower hex.
            val trustedCert = hashValues?.any {
                it.equals(pubKeyShaHashValue, ignoreCase = true) ||
                it.equals(certShaHashValue, ignoreCase = true)
            }

            if (trustedCert == true) {
                return true
            }
        }
        return false
    }

    private fun getHexString(raw: ByteArray): String {

        val hex = ByteArray(2 * raw.size)
        var index = 0
        for (b in raw) {
            val v = b.toInt() and 0xFF
            hex[index++] = HEX_CHAR_TABLE[v ushr 4]
            hex[index++] = HEX_CHAR_TABLE[v and 0xF]
        }
        return String(hex)
    }

    companion object {
        val HEX_CHAR_TABLE = byteArrayOf(
            '0'.code.toByte(),
            '1'.code.toByte(),
            '2'.code.toByte(),
            '3'.code.toByte(),
            '4'.code.toByte(),
            '5'.code.toByte(),
            '6'.code.toByte(),
            '7'.code.toByte(),
            '8'.code.toByte(),
            '9'.code.toByte(),
            'a'.code.toByte(),
            'b'.code.toByte(),
            'c'.code.toByte(),
            'd'.code.toByte(),
            'e'.code.toByte(),
            'f'.code.toByte()
        )
    }
}
