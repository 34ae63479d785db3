package com.jaldavik.smob.android.giroexpress

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the giro express pages. When the soft keyboard opens or closes, the focused
 * input of the page is scrolled back into view.
 */
class GiroExpressWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    fun onKeyboardStateChanged() {
        evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView(false); }", null)
    }
}
