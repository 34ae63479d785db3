/*
 * Turns the hardware back key into WebView history navigation, and consumes the key only when the
 * page can go back.
 */
package com.jaldavik.mobile.webview.navigationbar

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/**
 * A listener to handle the back navigation button.
 */
internal class NavigationBarListener(private val webView: WebView) : View.OnKeyListener {

  override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
      webView.canGoBack()
    ) {
      webView.goBack()
      return true
    }
    // With no history, or for any other key, the event goes on to default handling.
    return false
  }
}
