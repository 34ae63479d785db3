package com.jaldavik.mobile.webview

/**
 * Called from NbfWebViewViewModel.resetTimeout; the view model holds no timer itself.
 */
interface TimeoutReset {
    fun reset()
}
