package com.jaldavik.mobile.android.core.network.pinning

import java.security.cert.X509Certificate

/**
 * A further check of a server's certificate chain after the standard one (see
 * SFX509TrustManager): true when the chain is trusted.
 */
interface IX509TrustManagerVoter {
    fun checkServerTrusted(x509Certificates: Array<X509Certificate>): Boolean
}
