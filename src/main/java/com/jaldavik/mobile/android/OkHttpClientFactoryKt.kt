/*
 * Extension that swaps a builder's TLS setup for one whose trust manager consults a fingerprint
 * voter built for the given host. A fresh SSLContext is made on each call, and the same builder is
 * returned for chaining.
 */
@file:JvmName("OkHttpClientFactoryKt")

package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.core.network.SFX509TrustManager
import com.jaldavik.mobile.android.core.network.pinning.FingerprintVoter
import com.jaldavik.mobile.android.mkabanking.MkaBanking
import java.security.SecureRandom
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addPinning(host: String): OkHttpClient.Builder {
    // Fingerprints for this host come through the blocking facade, so this call waits for them
    // before building the voter.
    val voter = FingerprintVoter(MkaBanking.blockingJavaInteropFacade.fingerprints.getFingerprintsUseCase(host))

    val trustManagers = arrayOf<TrustManager>(SFX509TrustManager(null, voter))

    val sslContext: SSLContext = SSLContext.getInstance("TLS")
    // The empty key manager array supplies no client keys; the single trust manager above is the
    // one used for server trust.
    sslContext.init(arrayOf<KeyManager>(), trustManagers, SecureRandom())

    val sslSocketFactory = sslContext.socketFactory

    // OkHttp takes the trust manager together with the factory; index 0 is the array's only
    // element.
    return this.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
}
