package com.jaldavik.mobile.webview

import android.app.Activity

/**
 * Hook that reports whether a URL was dealt with; SchemeUrlOverride returns true only after
 * dispatching it itself.
 */
fun interface UrlOverride {
    fun handleUrl(url: String, activity: Activity, nbfWebViewViewModel: NbfWebViewViewModel): Boolean
}
