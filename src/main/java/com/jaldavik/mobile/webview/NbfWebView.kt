/*
 * Sets up the web view module: init passes the URL override, timeout reset, clock, HTTP client
 * builder and user agent extension to DependencyInjection. updateJavascriptBridge can be called
 * separately to swap the factory that builds a push-TAN bridge for a given web view and activity.
 */
package com.jaldavik.mobile.webview

import android.app.Activity
import android.webkit.WebView
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.webview.di.DependencyInjection
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient

object NbfWebView {

    private val initialized = AtomicBoolean(false)

    fun init(
        urlOverride: UrlOverride,
        resetTimeout: TimeoutReset,
        sfClock: SFOffsetClock,
        okhttpClientBuilder: OkHttpClient.Builder,
        userAgentExtension: String?
    ) {
        // compareAndSet lets only the first init call reach DependencyInjection, even across
        // threads, and later calls are ignored along with their arguments.
        if (initialized.compareAndSet(false, true)) {
            DependencyInjection.init(
                urlOverride,
                resetTimeout,
                sfClock,
                okhttpClientBuilder,
                userAgentExtension
            )
        }
    }

    fun updateJavascriptBridge(bridgeProvider: (webView: WebView, activity: Activity) -> NbfWebViewPushTanBridge?) {
        DependencyInjection.updateJavascriptBridge(bridgeProvider)
    }
}
