package com.jaldavik.mobile.android

import okhttp3.OkHttpClient

/**
 * Holds one shared OkHttpClient; new builders are derived from it so they share its resources.
 */
object OkHttpClientFactory {

    /**
     * Created once, when the object is first used. Every builder derives from this one instance.
     */
    private val client = OkHttpClient()

    fun newBuilder(): OkHttpClient.Builder = client.newBuilder()
}
