/*
 * Single-method callback, implementable as a lambda, that NbfWebViewViewModel.resetTimeout
 * invokes.
 */
package com.jaldavik.mobile.webview

fun interface TimeoutReset {
    fun reset()
}
