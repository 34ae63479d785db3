/*
 * Decides whether a URL is handled outside the WebView. WhatsApp and zalvenex-style schemes become
 * an OpenAppChooserOrPlaystore event on the view model and count as handled. Any other scheme is
 * turned into an intent by SchemeResolver and started directly; the result is false when no intent
 * is built, as for https and javascript, or when starting it throws.
 */
package com.jaldavik.mobile.webview

import android.app.Activity
import android.net.Uri

class SchemeUrlOverride : UrlOverride {
    override fun handleUrl(
        url: String,
        activity: Activity,
        nbfWebViewViewModel: NbfWebViewViewModel
    ): Boolean {
        val uri = Uri.parse(url)

        when (uri.scheme) {
            SchemeResolver.Scheme.WHATSAPP.definition,
            SchemeResolver.Scheme.ZALVENEX.definition,
            SchemeResolver.Scheme.AUTAHDA_DEV.definition -> {
                nbfWebViewViewModel.openAppOrPlaystore(url)
                return true
            }
            else -> {
                val intent = SchemeResolver.getIntentForScheme(uri, activity)
                return intent?.let {
                    // Any exception thrown while starting the activity counts as not handled.
                    runCatching {
                        activity.startActivity(it)
                    }.isSuccess
                } ?: false
            }
        }
    }
}
