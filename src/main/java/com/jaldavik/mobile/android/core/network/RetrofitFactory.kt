/*
 * Builds a Retrofit instance from a base URL, an OkHttp client and converter factories, wrapping
 * any exception thrown while building in NetworkException.
 */
package com.jaldavik.mobile.android.core.network

import com.jaldavik.mobile.android.core.network.exception.NetworkException
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

object RetrofitFactory {
    fun createClient(baseUrl: String, client: OkHttpClient, vararg converterFactories: Converter.Factory): Retrofit {
        try {
            val builder = Retrofit.Builder()
                    .baseUrl(baseUrl)

            // Factories are added in argument order, and Retrofit consults them in that order, so
            // earlier ones take precedence.
            for (converterFactory in converterFactories) {
                builder.addConverterFactory(converterFactory)
            }

            builder.client(client)

            return builder.build()
        } catch (e: Exception) {
            throw NetworkException(e)
        }

    }
}
