/*
 * Creates Retrofit services whose OkHttp client pins certificates against fingerprints fetched for
 * the caller's URL. The same timeout value is applied to write, connect and read. Each create call
 * builds a new client, so the fingerprints are requested again on every call.
 */
package com.jaldavik.mobile.android.core.vka.implementation

import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.network.pinning.HpkpFingerprintVoter
import com.jaldavik.mobile.android.core.vka.implementation.datasource.ConfirmationBannerApi
import com.jaldavik.mobile.android.core.vka.implementation.datasource.LogoutPageDisrupterApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class VkaExtraApisImpl(
    private val fingerprintProvider: HpkpFingerprintProvider,
    private var timeout: Long = 10000
) : VkaExtraApis {

    private fun createRetrofit(url: String): Retrofit {
        // The local val shadows the field, so this.timeout is needed to read the constructor
        // value, which defaults to 10000.
        val timeout = NetworkTimeout.Builder()
            .setWriteTimeout(this.timeout)
            .setConnectionTimeout(this.timeout)
            .setReadTimeout(this.timeout)
            .build()
        // Because forceUpdate is omitted, it takes its default of false.
        val client = OkHttpFactory.createClient(
            HpkpFingerprintVoter(
                fingerprintProvider.getFingerprints(url)
            ), timeout
        )
        return RetrofitFactory.createClient(
            "https://localhost/", client,
            GsonConverterFactory.create()
        )
    }

    override fun createConfirmationBannerApi(url: String): ConfirmationBannerApi {
        return createRetrofit(url).create(ConfirmationBannerApi::class.java)
    }

    override fun createLogoutPageDisrupterApi(url: String): LogoutPageDisrupterApi {
        return createRetrofit(url).create(LogoutPageDisrupterApi::class.java)
    }

}
