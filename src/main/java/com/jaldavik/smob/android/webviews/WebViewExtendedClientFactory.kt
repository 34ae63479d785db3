/*
 * Declares how to build a WebViewClient bound to a fragment, its progress bar, web view and title;
 * keepProgress defaults to null.
 */
package com.jaldavik.smob.android.webviews

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

interface WebViewExtendedClientFactory {
    fun createWebViewExtendedClient(
        fragment: Fragment,
        progressBar: ProgressBar,
        webView: WebView,
        title: String,
        keepProgress: Boolean? = null
    ): android.webkit.WebViewClient
}
