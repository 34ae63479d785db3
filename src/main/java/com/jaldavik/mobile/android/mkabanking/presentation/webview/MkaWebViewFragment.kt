/*
 * Shows the page named by the navigation arguments inside a WebView, sets the activity title from
 * those arguments, and shows an error layout instead when there is no context or no internet
 * connection.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.mkabanking.databinding.MkbWebviewFragmentBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.hasInternetConnection

class MkaWebViewFragment : Fragment() {

    companion object {
        val Tag: String? = MkaWebViewFragment::class.simpleName
    }

    private val args by navArgs<MkaWebViewFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MkbWebviewFragmentBinding.inflate(inflater, container, false)
        // without a context or a connection the error view is shown instead of the content
        if (context?.hasInternetConnection() == true) {
            // With a default WebViewClient set, the WebView opens followed links itself instead of
            // handing them to another app.
            binding.wvContent.webViewClient = WebViewClient()
        } else {
            binding.wvContent.visibility = View.GONE
            binding.llNoConnectionError.visibility = View.VISIBLE
        }
        // This block runs in both branches, so the URL is loaded even when the WebView has just
        // been hidden.
        binding.wvContent.apply {
            settings.javaScriptEnabled = true
            loadUrl(args.url)
        }

        // The title may be null, and it is set again each time the view is created.
        requireActivity().title = args.title

        return binding.root
    }
}
