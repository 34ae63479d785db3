package com.jaldavik.mobile.android.core.network

import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SFX509TrustManager
/**
 * Creates a new instance of an X509 certificate trust manager.
 * @param keystore the keystore used for the trust manager
 * *
 * @param voter the additional check for HPKP
 * *
 * @throws NoSuchAlgorithmException when no trust manager is found
 * *
 * @throws KeyStoreException when the keystore cannot initialise the trust manager factory
 */
@Throws(NoSuchAlgorithmException::class, KeyStoreException::class)
constructor(keystore: KeyStore?, private val voter: IX509TrustManagerVoter?) : X509TrustManager {
    private val standardTrustManager: X509TrustManager

    init {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null keystore makes the factory fall back to the platform's default trusted
        // certificates.
        factory.init(keystore)

        val trustManagers = factory.trustManagers
        if (trustManagers.isEmpty()) {
            throw NoSuchAlgorithmException("no trust manager found")
        }

        // Only the first trust manager is used, and the cast fails if it is not an
        // X509TrustManager.
        standardTrustManager = trustManagers[0] as X509TrustManager
    }

    /**
     * {@inheritDoc}
     */
    @Throws(CertificateException::class)
    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, authType: String) {
        standardTrustManager.checkClientTrusted(x509Certificates, authType)
    }

    /**
     * {@inheritDoc}
     */
    @Throws(CertificateException::class)
    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, authType: String) {
        // The standard chain check runs first, so the voter only sees chains that already passed
        // it.
        standardTrustManager.checkServerTrusted(x509Certificates, authType)
        // With a null voter, no pin check is done and only the standard check applies.
        if (voter != null && voter.checkServerTrusted(x509Certificates).not()) {
            throw CertificateException()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return standardTrustManager.acceptedIssuers
    }

}
