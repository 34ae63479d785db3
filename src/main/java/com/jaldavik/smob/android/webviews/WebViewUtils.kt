/*
 * Builds a bare Intent holding a label and URL as extras under fixed string keys.
 */
package com.jaldavik.smob.android.webviews

import android.content.Intent

object WebViewUtilsKt {
    fun getSilentLoginIntent(cookieUrl: String, cookieUrlLabel: String): Intent {
        // No target component is set; the caller must add one before starting it.
        val intent = Intent()
        intent.putExtra("EXTRA_INTENT_TITLE", cookieUrlLabel)
        intent.putExtra("EXTRA_INTENT_URL", cookieUrl)
        return intent
    }
}
