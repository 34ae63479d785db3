/*
 * Holds the KoinApplication that NbfWebViewKoinComponent resolves from, or null while unset.
 */
package com.jaldavik.mobile.webview.di

import org.koin.core.KoinApplication

object NbfWebViewKoinContext {

  var koinApp: KoinApplication? = null
}
