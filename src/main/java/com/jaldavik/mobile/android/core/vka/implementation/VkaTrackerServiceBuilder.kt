package com.jaldavik.mobile.android.core.vka.implementation

import com.jaldavik.mobile.android.core.network.RetrofitFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class VkaTrackerServiceBuilder {
    /**
     * Builds an retrofit api.
     * @param [okHttpClient] is needed to generate an retrofit instance.
     * @param [baseUrl] for the trackerservice.
     * @return a trackerservice adapter.
     * @see [RetrofitFactory]
     */
    fun create(okHttpClient: OkHttpClient, baseUrl: String): VkaTrackerServiceApi =
        create(
            RetrofitFactory.createClient(
                baseUrl,
                okHttpClient,
                GsonConverterFactory.create()
            )
        )

    /**
     * The relative path in VkaTrackerServiceApi is resolved against this Retrofit's base URL.
     */
    fun create(retrofit: Retrofit): VkaTrackerServiceApi =
        retrofit.create(VkaTrackerServiceApi::class.java)

    companion object {
        // Both the Accept and Content-Type headers use this value, so changing it changes both.
        const val APPLICATION_APL_V1_PLUS_JSON = "application/apl.universal.ui.v1+json"
    }
}
