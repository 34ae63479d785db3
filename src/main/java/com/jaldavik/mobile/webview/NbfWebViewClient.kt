/*
 * Decides how the web view handles navigation. It records whether the main frame failed with a
 * connect or host lookup error, and while that flag is set or the device is offline it blocks
 * navigation and shows an offline error. Otherwise the registered URL overrides get a chance to
 * claim each URL before the web view loads it itself. Each navigation also attaches the push-TAN
 * bridge when the provider returns one.
 */
package com.jaldavik.mobile.webview

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jaldavik.mobile.android.nbfutilities.extensions.hasInternetConnection

internal class NbfWebViewClient(
    private val viewModel: NbfWebViewViewModel,
    private val urlOverrides: List<UrlOverride>,
    val activity: Activity
) : WebViewClient() {

    private var connectionError = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Each new page load clears the flag, so the next navigation is judged afresh.
        connectionError = false

    }

    private fun attachPushTanBridge(view: WebView) {
        val bridge =
            viewModel.webViewPushTanBridgeProvider.invoke(view, activity)

        if (bridge != null) {
            // Page scripts reach the bridge under the name SfBridge.
            view.addJavascriptInterface(bridge, "SfBridge")
            bridge.checkForTans()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.let { attachPushTanBridge(it) }


        val url = request?.url.toString()
        var result = true
        // result stays true here, so the web view does not load the URL while offline, but the URL
        // is still recorded as current.
        if (connectionError || !activity.hasInternetConnection()) {
            viewModel.showOfflineError(true)
            viewModel.updateCurrentUrl(url)
        } else if (!urlOverrides.any { it.handleUrl(url, activity, viewModel) }) {
            viewModel.updateCurrentUrl(url)
            result = false
        }

        return result
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only main-frame failures count, so failed subresources such as images leave the flag
        // unchanged.
        if (request?.isForMainFrame != true) return
        connectionError = error?.errorCode != null && (error.errorCode == WebViewClient.ERROR_CONNECT || error.errorCode == WebViewClient.ERROR_HOST_LOOKUP)
    }
}
