/*
 * Declares the calls that page JavaScript can reach through @JavascriptInterface, each tagged with
 * an id; checkForTans lacks the annotation, so scripts cannot call it.
 */
package com.jaldavik.mobile.webview

import android.webkit.JavascriptInterface

interface NbfWebViewPushTanBridge {

    @JavascriptInterface
    fun getProtocolVersion(id: String)

    @JavascriptInterface
    fun getClientInfo(id: String)

    @JavascriptInterface
    fun getTanProcedure(id: String)

    @JavascriptInterface
    fun getTanMedium(id: String)

    @JavascriptInterface
    fun getPushTan(id: String, orderIdSha256Hex: String)

    fun checkForTans()
}
