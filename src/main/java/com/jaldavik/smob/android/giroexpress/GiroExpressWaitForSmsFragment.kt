/*
 * Shows a waiting screen while a request URL is loaded in a hidden WebView, then moves on when the
 * shared view model signals. The fragment-scoped request view model builds the URL in a coroutine
 * and publishes it through requestUrl, whose observer calls loadURL unless a stored boolean flag
 * is set. When the page finishes, the activity-scoped view model starts its timeout timer. A true
 * timeout value reveals the "no SMS" button, and continueToNextScreenEvent navigates to the
 * confirm-access screen. The key-value store records that the SMS was requested.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexRequestSmsWaitFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressRequestSmsViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressWaitForSmsViewModel
import com.jaldavik.smob.android.webviews.WebViewUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class GiroExpressWaitForSmsFragment : Fragment(R.layout.gex_request_sms_wait_fragment) {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; Koin
     * receives the activity as a creation parameter.
     */
    private val viewModel: GiroExpressWaitForSmsViewModel by activityViewModel {
        parametersOf(requireActivity())
    }

    /**
     * Scoped to this fragment, so each new fragment instance gets a fresh request view model.
     */
    private val requestViewModel: GiroExpressRequestSmsViewModel by viewModels()
    private val binding by viewBinding<GexRequestSmsWaitFragmentBinding>()
    private val dbAdapter = DefaultKeyValueDbAdapter.getInstance()

    class CustomWebViewClient(
        val onContinue: () -> Unit
    ) : WebViewClient() {
        // Runs onContinue each time the WebView reports a finished page; loadURL uses this to
        // start the timeout timer and hide the indicator.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onContinue.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GoogleAnalyticsTracker.getInstance()
            .send(TrackingScreen.GEX_AUF_PUSHTAN_SMS_WARTEN)

        ViewModelProvider(requireActivity())
            .get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(4)

        // The activity is assigned before the view model is added as an observer, so the view
        // model holds it before it receives lifecycle events.
        viewModel.activity = requireActivity()
        // Registered on the fragment lifecycle, not viewLifecycleOwner, so it follows the fragment
        // rather than its view.
        lifecycle.addObserver(viewModel)

        lifecycleScope.launch {
            requestViewModel.buildRequestUrl()
            // The indicator appears only after buildRequestUrl returns.
            binding.indicator.visibility = View.VISIBLE
        }

        requestViewModel.requestUrl.observe(viewLifecycleOwner) {
            // The flag defaults to false when absent, so the page loads unless the flag was saved
            // as true; if it is true, only the indicator is hidden.
            if (!dbAdapter.loadBooleanValue(app.strings.O.a(8736), false))
                loadURL(it)
            else binding.indicator.visibility = View.GONE
        }

        viewModel.continueToNextScreenEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(GiroExpressWaitForSmsFragmentDirections.actionGiroExpressWaitForSmsFragmentToGiroExpressConfirmAccessFragment())
        }
        viewModel.timeout.observe(viewLifecycleOwner){
            // Only an explicit true shows the button; false or null changes nothing.
            if (it == true){
                handleTimeout()
            }
        }

        binding.btnNoSmsReceived.setOnClickListener {
            showNoSmsReceivedDialog()
        }
    }

    private fun showNoSmsReceivedDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gex_no_sms_received_dialog_title)
            .setMessage(R.string.gex_no_sms_received_dialog_message)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.gex_no_sms_received_dialog_continue) { _, _ ->
                findNavController().navigate(
                    GiroExpressWaitForSmsFragmentDirections.actionGiroExpressWaitForSmsFragmentToGiroExpressErrorContactBankFragmentNoSms()
                )
            }
            .show()
    }

    private fun handleTimeout() {
        binding.btnNoSmsReceived.visibility = View.VISIBLE
    }

    private fun loadURL(neoUrl: String) {
        WebViewUtils.extendUserAgentWithAppInfo(
            requireContext(), binding.silentWebview
        )

        val webViewClient = CustomWebViewClient {
            viewModel.startTimeoutTimer()
            binding.indicator.visibility = View.GONE
        }

        // Cookies and cache are cleared before each load, so the request runs without data from an
        // earlier session.
        CookieManager.getInstance().removeAllCookies(null)
        binding.silentWebview.clearCache(true)
        binding.silentWebview.settings.javaScriptEnabled = true
        binding.silentWebview.settings.domStorageEnabled = true
        binding.silentWebview.settings.builtInZoomControls = true
        binding.silentWebview.webViewClient = webViewClient
        binding.silentWebview.loadUrl(neoUrl)

        // Saved as soon as loadUrl is called, before the page finishes or fails.
        dbAdapter.saveBooleanValue("giro_express_sms_requested", true)
    }
}
