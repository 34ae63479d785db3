package com.jaldavik.mobile.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.jaldavik.mobile.webview.pdfdownload.PdfDownloadListener

/**
 * Reports the page's loading progress and the page's file chooser requests to the view model.
 * The screen's download listener comes along; downloads themselves reach it through the web view.
 */
internal class NbfWebChromeClient(
    private val viewModel: NbfWebViewViewModel,
    private val downloadListener: PdfDownloadListener
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        viewModel.updateWebViewLoadingProgress(newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        viewModel.onShowFileChooser(fileChooserParams.createIntent(), filePathCallback)
        return true
    }
}
