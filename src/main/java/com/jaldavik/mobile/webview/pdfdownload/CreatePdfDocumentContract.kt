/*
 * Asks the system to let the user pick where to create a PDF, and remembers the source url so the
 * chosen location comes back paired with it.
 */
package com.jaldavik.mobile.webview.pdfdownload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * A special ActivityResultContract for the CREATE_DOCUMENT action.
 * Aborts when the Uri given along with intent data is null.
 */
class CreatePdfDocumentContract : ActivityResultContract<Pair<String, String>, Pair<String, Uri?>?>() {

  /**
   * Set in createIntent; it stays uninitialized in an instance created after the request was sent,
   * and parseResult treats that as no result.
   */
  lateinit var url: String

  override fun createIntent(context: Context, input: Pair<String, String>): Intent {
    url = input.second
    return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
      addCategory(Intent.CATEGORY_OPENABLE)
      type = PdfDownloadListener.MIME_TYPE_PDF
      putExtra(Intent.EXTRA_TITLE, input.first)
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Uri?>? {
    return if (resultCode == Activity.RESULT_OK && intent != null && ::url.isInitialized) {
      val uri = intent.data ?: return null
      Pair(url, uri)
    } else {
      null
    }
  }
}
