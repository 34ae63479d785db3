package com.jaldavik.mobile.webview.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import app.strings.O

/**
 * An interface which all component registered in the Nbf WebView module can implement.
 * It resolves from the KoinApplication held by [NbfWebViewKoinContext].
 */
interface NbfWebViewKoinComponent : KoinComponent {

  /**
   * Resolves from this module's own KoinApplication instead of the global one, and throws while
   * koinApp is unset.
   */
  override fun getKoin(): Koin {
    return NbfWebViewKoinContext.koinApp?.koin
      ?: throw IllegalStateException(O.a(7115))
  }
}
