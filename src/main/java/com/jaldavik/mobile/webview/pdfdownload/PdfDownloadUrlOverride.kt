/*
 * Intercepts blob: and data:application/pdf URLs when the config enables PDF handling, and passes
 * them to the view model for extraction.
 */
package com.jaldavik.mobile.webview.pdfdownload

import android.app.Activity
import com.jaldavik.mobile.webview.NbfWebViewViewModel
import com.jaldavik.mobile.webview.UrlOverride

internal class PdfDownloadUrlOverride : UrlOverride {
  override fun handleUrl(url: String, activity: Activity, nbfWebViewViewModel: NbfWebViewViewModel): Boolean {
    val handlePdfDownload = nbfWebViewViewModel.config.handlePdfDownload &&
      (url.startsWith("blob:") || url.startsWith("data:application/pdf"))
    if (handlePdfDownload) {
      nbfWebViewViewModel.extractPdfFromUrl(url, activity)
    }
    // True tells the caller the url was consumed.
    return handlePdfDownload
  }
}
