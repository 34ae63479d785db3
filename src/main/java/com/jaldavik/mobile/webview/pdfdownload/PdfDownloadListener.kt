/*
 * Routes WebView downloads: PDFs go to PdfDownloadViewModel as a permission request that carries a
 * derived filename and the url. Other files are enqueued in the system DownloadManager with the
 * page cookies and a completion notification. The filename comes from the url's last path segment,
 * else from the Content-Disposition header, else from a timestamped name.
 */
package com.jaldavik.mobile.webview.pdfdownload

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.DownloadListener
import java.util.regex.Pattern
import app.strings.O

/**
 * A DownloadListener for handling downloaded pdf files with.
 */
internal class PdfDownloadListener(context: Context, val viewModel: PdfDownloadViewModel) :
  DownloadListener {

  private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

  override fun onDownloadStart(
    url: String?,
    userAgent: String?,
    contentDisposition: String?,
    mimetype: String?,
    contentLength: Long
  ) {
    // Pdf files go to the viewModel, which requests the permission before saving them.
    if (mimetype == MIME_TYPE_PDF) {
      val filename = getFileName(url, contentDisposition)
      viewModel.launchRequestPermission(filename, url!!)
    } else {
      val request = DownloadManager.Request(Uri.parse(url))
      // Pass the cookies to the downloadManager just to be sure:
      val cookie = CookieManager.getInstance().getCookie(url)
      request.addRequestHeader("Cookie", cookie)
      // Show a notification while downloading:
      request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
      downloadManager.enqueue(request)
    }
  }

  private fun getFileName(url: String?, contentDisposition: String?): String {
    // The url wins whenever it contains a '/' followed by a character other than '?' or '#', so
    // the header is used mainly when url is null.
    return (url?.getFilenameFromUrl()) ?: (contentDisposition.getFilenameFromContentDisposition()
      ?: createFilenameWithTimestamp())
  }

  private fun String.getFilenameFromUrl(): String? {
    // Extract the name of the downloaded file:
    val pattern = Pattern.compile(URL_FILENAME_PATTERN)
    val matcher = pattern.matcher(this)
    return if (matcher.matches()) {
      matcher.group(1)
    } else {
      null
    }
  }

  private fun String?.getFilenameFromContentDisposition(): String? {
    if (this == null) return null
    val rgxFilename = Pattern.compile(CONTENT_DISPOSITION_FILENAME_PATTERN)
    val matcher = rgxFilename.matcher(this)
    // Only a quoted value matches: attachment; filename="a.pdf" yields a.pdf.
    return if (matcher.matches()) {
      matcher.group(1)
    } else {
      null
    }
  }

  companion object {
    const val MIME_TYPE_PDF = "application/pdf"

    const val URL_FILENAME_PATTERN = ".*\\/([^?#]+).*"
    const val CONTENT_DISPOSITION_FILENAME_PATTERN = ".*filename=\"([^\"]+)\".*"

    /**
     * The prefix is followed by the current epoch milliseconds and .pdf.
     */
    fun createFilenameWithTimestamp(): String = "${O.a(14306)}${System.currentTimeMillis()}.pdf"
  }
}
