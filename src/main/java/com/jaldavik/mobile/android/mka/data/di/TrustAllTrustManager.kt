/*
 * Certificate voter that answers true or false for a server chain by asking the platform's default
 * X509TrustManager and turning its rejections into false.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllTrustManager internal constructor() : IX509TrustManagerVoter {
  // Accepts every server certificate chain that the platform's default trust store accepts.
  override fun checkServerTrusted(x509Certificates: Array<X509Certificate>): Boolean {
    return try {
      platformTrustManager().checkServerTrusted(x509Certificates, "UNKNOWN")
      true
    } catch (e: CertificateException) {
      false
    } catch (e: IllegalArgumentException) {
      // checkServerTrusted throws IllegalArgumentException for a null or empty chain, so such
      // input also yields false.
      false
    }
  }

  private fun platformTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory use the platform's default trust anchors.
    factory.init(null as KeyStore?)
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
  }
}
