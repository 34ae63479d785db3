/*
 * Hosts a web page for one onboarding step and turns signals from that page into navigation. On
 * view creation it checks connectivity, and when online it asks the shared view model for the page
 * address, which comes back through setUrl. A JavaScript bridge lets the page either finish its
 * step, which triggers a server check of allowed identification types and picks the next screen,
 * or report that data arrived, which advances the title and step indicator. The url and
 * viewCreated fields let an address that arrives before the view is ready wait until it can be
 * loaded.
 */
package com.jaldavik.smob.android.giroexpress

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.GexWebviewFragmentBinding
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationTypesDto
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationType
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressConnectionViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressNeoProzessViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPermissionsViewModel
import com.jaldavik.smob.android.webviews.WebViewExtendedClientFactory
import com.jaldavik.smob.android.webviews.WebViewUtils
import com.jaldavik.smob.android.webviews.downloads.WebViewDownloadPDF
import com.jaldavik.smob.android.webviews.webviewfragments.WebViewFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * This fragment will show the Webview which content will be loaded from a remote server .
 */
class GiroExpressWebViewFragment(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : WebViewFragment(R.layout.gex_webview_fragment) {

    /**
     * These view models are scoped to the activity, so other fragments of the same activity see
     * the same instances and their state.
     */
    private val viewModel: GiroExpressNeoProzessViewModel by activityViewModels()
    private val permissionsViewModel: GiroExpressPermissionsViewModel by activityViewModels()
    private val indicatorViewModel: GiroExpressPageIndicatorViewModel by activityViewModels()
    private val connectivityViewModel: GiroExpressConnectionViewModel by activityViewModels()

    private val binding: GexWebviewFragmentBinding by viewBinding()

    /**
     * The last address handed to setUrl; on first creation it is loaded only if it was already
     * set.
     */
    private var url: String? = null
    /**
     * Stays false until onViewCreated finishes, so setUrl only stores the address until then.
     */
    private var viewCreated = false
    /**
     * The last measured gap between the root view and this fragment's view, so the web view is
     * told only about real changes.
     */
    private var lastHeightDiff = 0

    /**
     * Built on first use, which happens on the IO dispatcher inside continueToNextStep.
     */
    private val identificationRepository: GiroExpressIdentificationRepository by lazy {
        GiroExpressIdentificationRepository.getInstance(getString(R.string.gex_state_server_url))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the check whose result is delivered through isConnected below.
        connectivityViewModel.testConnectionStatus()
        requireActivity().run {
            // Marks the page indicator as step 2 while this page is shown.
            ViewModelProvider(this).get(GiroExpressPageIndicatorViewModel::class.java)
                .setupIndicatorView(2)
        }

        connectivityViewModel.isConnected.observe(viewLifecycleOwner) { connected ->
            if (connected) {
                // Fetches an address only when nothing is loaded yet, so a repeated connected
                // signal does not reload the current page.
                if (webview.url.isNullOrEmpty()) {
                    viewModel.fetchNeoProcessUrl()
                }
            } else {
                findNavController().navigate(R.id.giroExpressErrorNoConnectionFragment)
            }
        }

        viewModel.giroExpressUrl.observe(
            viewLifecycleOwner,
            Observer<String> { url -> setUrl(url) })

        // Only the second part of the permission action is passed on.
        permissionsViewModel.permissionAction.observe(viewLifecycleOwner) {
            onPermissionResult(it.second)
        }

        // Must be assigned before the layout listener, clients and bridge below use the web view.
        webview = binding.gexWebview
        // Runs on every layout pass, and onKeyBoardStateChanged filters out passes where the size
        // gap did not change.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            onKeyBoardStateChanged()
        }

        WebViewUtils.extendUserAgentWithAppInfo(activity, webview)

        webview.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // A new web view is added inside the opener and handed back through the transport
                // message, and returning true tells the opener that the window was created.
                val popUpWebView = WebView(requireContext())
                view.addView(popUpWebView)
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = popUpWebView
                resultMsg.sendToTarget()
                // The popup itself may not open further windows.
                popUpWebView.settings.setSupportMultipleWindows(false)

                // Only PDF downloads are saved, and any other mime type is ignored.
                popUpWebView.setDownloadListener { url, useragent, contentDisposition, mimetype, contentLength ->
                    if (mimetype == "application/pdf") {
                        WebViewDownloadPDF(activity).downloadPDF(url, contentDisposition)
                    }
                }
                popUpWebView.webViewClient = object : WebViewClient() {
                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        // Download-like addresses return false so the popup loads them itself. Any
                        // other address is sent to an external app and returns true so the popup
                        // does not load it.
                        if ((url.contains("DOWNLOAD_KEY", true)) || (url.contains(
                                "download.service", true
                            )) || (url.endsWith(".pdf", true))
                        ) {
                            return false
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app handles this link, so it is not opened.
                            }
                            return true
                        }
                    }
                }
                return true
            }
        }

        // A restored state takes priority over the stored address, and a null address leaves the
        // view empty until setUrl supplies one.
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState)
        } else {
            url?.let {
                WebViewUtils.loadUrl(webview, it, activity)
            }
        }
        setListener()
        // The client comes from the Koin container and gets the progress bar, the title and the
        // keepProgress flag.
        webview.webViewClient =
            GlobalContext.get().get<WebViewExtendedClientFactory>()
                .createWebViewExtendedClient(
                    this,
                    binding.gexWebviewProgressbar,
                    webview,
                    getString(R.string.gex_title),
                    keepProgress
                )

        // Page scripts reach the callbacks below under the name GiroExpressNeoBridge.
        webview.addJavascriptInterface(
            GiroExpressBridge(requireContext(),
                object : GiroExpressBridge.GiroExpressBridgeCallback {
                    override fun continueToNextStep() {
                        // The network request runs on ioDispatcher, and each navigation or toast
                        // switches back to mainDispatcher.
                        lifecycleScope.launch(ioDispatcher) {
                            /* Call the endpoint to know which identification types are allowed */
                            val response =
                                identificationRepository.requestIdentificationTypes()
                            // A successful response with a null body does nothing, so the user
                            // stays on the page.
                            if (response.isSuccessful) {
                                response.body()?.let { result: GiroExpressIdentificationTypesDto ->
                                    val giroExpressEidAllowed =
                                        BankingApplication.getInstance().featureManager.isGiroExpressEidAllowed
                                    // Both the server answer and the feature flag must allow eID.
                                    // For example, if the server allows it but the flag is false,
                                    // the video legitimation path is chosen.
                                    if (result.isZalvenexAllowed && giroExpressEidAllowed) {
                                        withContext(mainDispatcher) {
                                            findNavController().navigate(
                                                R.id.action_giroExpressWebViewFragment_to_giroExpressIdMethodSelectionFragment
                                            )
                                        }
                                    } else {
                                        // If eID (Zalvenex) is not allowed, directly navigate the user to GiroExpress ID Now Info screen
                                        DefaultKeyValueDbAdapter.getInstance().saveStringValue(
                                            "giro_express_legitimation_type",
                                            GiroExpressIdentificationType.VIDEOLEGITIMATION.id,
                                        )
                                        // The video legitimation type is stored before this
                                        // navigation.
                                        withContext(mainDispatcher) {
                                            findNavController().navigate(
                                                R.id.action_giroExpressWebViewFragment_to_giroExpressIdNowInfoFragment
                                            )
                                        }
                                    }
                                }
                            } else {
                                // A failed response only shows a connection hint, and the page
                                // stays as it is.
                                withContext(mainDispatcher) {
                                    Toast.makeText(
                                        SFApplication.getContext(),
                                        R.string.landingpage_check_connection,
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                }
                            }
                        }
                    }

                    override fun dataReceived() {
                        // Posting to the view moves the title and indicator update onto the UI
                        // thread.
                        requireView().post {
                            requireActivity().setTitle(R.string.gex_onboarding_step3_title)
                            indicatorViewModel.setupIndicatorView(3)
                        }
                    }

                }), "GiroExpressNeoBridge"
        )
        // Set last, so any address arriving from now on is loaded at once by setUrl.
        viewCreated = true
    }

    private fun setUrl(url: String?) {
        // Ignores an address equal to the stored one or the one already shown. For example, a
        // second "a" after "a" does nothing.
        if (url != this.url && url != webview.url) {
            this.url = url
            if (viewCreated) {
                WebViewUtils.loadUrl(webview, this.url, activity)
            }
        }
    }

    override fun onDestroy() {
        // Set before super.onDestroy so the base class sees it while it tears down.
        keepCookies = true
        super.onDestroy()
    }

    private fun onKeyBoardStateChanged() {
        if (view == null) {
            return
        }
        // A keyboard that resizes the fragment raises this gap. For example, a root of 2000 and a
        // view of 1200 give 800, and an unchanged 800 on the next pass is skipped.
        val heightDiff: Int =
            requireView().rootView.height - requireView().height
        if (heightDiff != lastHeightDiff) {
            lastHeightDiff = heightDiff
            (webview as GiroExpressWebView).onKeyboardStateChanged()
        }
    }
}
