/*
 * Builds the URL that the web step should load from values stored in the key-value database, then
 * posts it to giroExpressUrl.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.strings.O

class GiroExpressNeoProzessViewModel : ViewModel() {

    val giroExpressUrl: MutableLiveData<String> = MutableLiveData()

    fun fetchNeoProcessUrl() {
        DefaultKeyValueDbAdapter.getInstance().apply {
            val continueUrl = loadStringValue(O.a(453))
            // Without a continue value, the content URL is used as it is. With one, the neo URL
            // gets it appended as the neoContinue query parameter, so a continue value of abc
            // gives ...?neoContinue=abc. A missing stored URL posts null.
            val neoProcessUrl: String? = if (continueUrl == null) {
                loadStringValue("giro_express_content_url")
            } else {
                loadStringValue("giro_express_neo_url")?.let {
                    it.toHttpUrl().newBuilder()
                        .addQueryParameter(
                            "neoContinue",
                            continueUrl
                        )
                        .build().toString()
                }
            }
            giroExpressUrl.postValue(neoProcessUrl)
        }


    }
}
