/*
 * Builds a two-certificate chain with OkHttp's HeldCertificate, a localhost certificate signed by
 * a self-made root, and trusts that root in an in-memory KeyStore.
 * SFX509TrustManager.checkServerTrusted then has to accept the chain when a pin matches the root's
 * key or when no voter is given. It has to throw CertificateException when no pin matches, or when
 * the keystore doesn't trust the chain's root even though a pin matches.
 */
package com.jaldavik.mobile.android.core.network

import com.jaldavik.mobile.android.core.network.pinning.HpkpFingerprintVoter
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertThrows
import org.junit.Test
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

class SFX509TrustManagerTest {

    private val root = HeldCertificate.Builder().certificateAuthority(0).commonName("root").build()
    private val server = HeldCertificate.Builder().signedBy(root).commonName("localhost").build()
    private val chain = arrayOf(server.certificate, root.certificate)

    private val keystore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
        load(null, null)
        setCertificateEntry("root", root.certificate)
    }

    /**
     * Hashes the encoded public key with SHA-256 and writes each byte as two lowercase hex digits,
     * so the 32-byte digest becomes 64 characters.
     */
    private fun pin(certificate: X509Certificate) =
        MessageDigest.getInstance("SHA-256").digest(certificate.publicKey.encoded)
            .joinToString("") { "%02x".format(it) }

    @Test
    fun chainWithAPinnedKeyIsTrusted() {
        // "00" matches no key, so one matching pin anywhere in the list is enough.
        SFX509TrustManager(keystore, HpkpFingerprintVoter(listOf("00", pin(root.certificate))))
            .checkServerTrusted(chain, "RSA")
        SFX509TrustManager(keystore, null).checkServerTrusted(chain, "RSA")
    }

    @Test
    fun unpinnedOrUntrustedChainIsRefused() {
        val other = HeldCertificate.Builder().build()
        assertThrows(CertificateException::class.java) {
            SFX509TrustManager(keystore, HpkpFingerprintVoter(listOf(pin(other.certificate))))
                .checkServerTrusted(chain, "RSA")
        }
        // This store trusts only the unrelated certificate, so the chain's root is unknown to it.
        val emptyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        emptyStore.setCertificateEntry("other", other.certificate)
        assertThrows(CertificateException::class.java) {
            SFX509TrustManager(emptyStore, HpkpFingerprintVoter(listOf(pin(root.certificate))))
                .checkServerTrusted(chain, "RSA")
        }
    }
}
