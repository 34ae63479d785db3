package com.jaldavik.smob.android.kwittagb

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.smob.android.R

class AnnouncementActivity : BaseFragmentActivity() {
    private lateinit var webView: WebView
    private lateinit var gotItButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.announcement_activity)
        webView = findViewById(R.id.announcement_webview)
        gotItButton = findViewById(R.id.next)
        // Kept invisible until the page has loaded, so the screen cannot be confirmed before its
        // content is shown.
        gotItButton.visibility = View.INVISIBLE

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (!request.isForMainFrame) return
                // A main page load error ends the screen with result 1006 instead of RESULT_OK, so the
                // caller can tell a failed load from a confirmed one.
                setResult(1006)
                finish()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                gotItButton.visibility = View.VISIBLE
            }
        }
        webView.loadUrl(getString(R.string.announcement_url))

        gotItButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        hideActionBar()
    }

    override fun onBackPressed() {
        // Back navigation is blocked; the screen can only be left via the button.
    }
}
