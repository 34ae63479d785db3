/*
 * Builds the address for the SMS request page from the stored neo URL and neo id. The stored URL
 * is parsed, its scheme and host are set on a builder, a neoContinue query parameter carrying the
 * id is appended, and the result is posted to requestUrl. When no neo URL is stored, nothing is
 * posted.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter

import java.net.URI

import okhttp3.HttpUrl.Companion.toHttpUrl

class GiroExpressRequestSmsViewModel(private val dbAdapter: DefaultKeyValueDbAdapter = DefaultKeyValueDbAdapter.getInstance()) : ViewModel() {

    val requestUrl = MutableLiveData<String>()

    fun buildRequestUrl() {
        val neoId = dbAdapter.loadStringValue("giro_express_neoid")
        val neoUrl = dbAdapter.loadStringValue("giro_express_neo_url")

        neoUrl?.let {
            // A malformed string makes URI throw, and toHttpUrl throws for anything that is not an
            // http or https URL.
            val url = URI(it)
            val url2 = it.toHttpUrl().newBuilder()
                .scheme(url.scheme)
                .host(url.host)
                .addQueryParameter("neoContinue", neoId)
                .build()
            requestUrl.postValue(url2.toString())
        }
    }
}
