/*
 * Hosts a WebView set up from the activity-scoped NbfWebViewViewModel's config and routes what the
 * page asks for (printing, sharing, app links, file choosing and PDF downloads) through LiveData
 * observers attached in onViewCreated. The activity result launchers are created during
 * construction or in onCreate, before the fragment starts. The PDF flow runs from a permission
 * check, through document creation and PdfDownloadViewModel.download, to an open-file dialog.
 * First content comes from a silent login, a saved WebView state or the config URL. Offline,
 * progress and error states appear as NbfInfoBottomSheets in the child fragment manager, and their
 * button results can finish the host NbfWebViewActivity.
 */
package com.jaldavik.mobile.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.WebSettings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet.Args
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet.Args.Text
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.hasInternetConnection
import com.jaldavik.mobile.webview.databinding.NbfWebViewFragmentBinding
import com.jaldavik.mobile.webview.di.NbfWebViewKoinComponent
import com.jaldavik.mobile.webview.navigationbar.NavigationBarListener
import com.jaldavik.mobile.webview.pdfdownload.CreatePdfDocumentContract
import com.jaldavik.mobile.webview.pdfdownload.PdfDownloadListener
import com.jaldavik.mobile.webview.pdfdownload.PdfDownloadViewModel
import com.jaldavik.mobile.webview.pdfdownload.PdfDownloadViewModel.OpenFileDialogState
import com.jaldavik.mobile.webview.pdfdownload.RequestPermissionContract
import com.jaldavik.mobile.webview.silentlogin.NbfSilentLoginWebViewViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.strings.O

/**
 * Use this fragment to display web content in a web view. The web content is either provided via
 * [NbfWebViewConfig.url] or restored via onSaveInstanceState, from the savedInstanceState bundle.
 * In case of a silent login, the url provided via NbfWebViewConfig is navigated to by the
 * [NbfSilentLoginWebViewViewModel]. Within [NbfWebViewViewModel] functionality like printing
 * and sharing is triggered. When accessing files via the file system, the [ActivityResultLauncher]
 * for the file chooser and the document activity result launcher for pdf downloads need to be
 * registered before being called.
 *
 * 500 -> offline error bottom sheet
 * 600 -> progress bottom sheet
 * 601 -> error bottom sheet for silent login
 * 700 -> error bottom sheet for webview
 */
public class NbfWebViewFragment : Fragment(R.layout.nbf_web_view_fragment), NbfWebViewKoinComponent {

    private val binding by viewBinding<NbfWebViewFragmentBinding>()

    /**
     * Scoped to the activity, so the config, the navigate events and the other LiveData are shared
     * with the host activity rather than owned by this fragment.
     */
    private val viewModel: NbfWebViewViewModel by activityViewModel()
    /**
     * Scoped to this fragment, as is silentLoginViewModel below.
     */
    private val pdfDownloadViewModel: PdfDownloadViewModel by viewModel()
    private val silentLoginViewModel: NbfSilentLoginWebViewViewModel by viewModel()

    /**
     * Injected through Koin and passed unchanged to each NbfWebViewClient that setupWebView
     * creates.
     */
    private val urlOverrides: List<UrlOverride> by inject()

    /**
     * Kept so the open-file dialog can be closed on an OpenFileDialogState.Dismiss and in
     * onDestroyView, so it does not outlive the view.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Registered as a property initializer, during construction, so it exists before the fragment
     * starts; the result code and data go straight to viewModel.onFileChooserResult.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.onFileChooserResult(it.resultCode, it.data) }
    /**
     * Assigned in onCreate. Launching it earlier would throw because the property is lateinit.
     */
    private lateinit var createDocumentActivityLauncher: ActivityResultLauncher<Pair<String, String>>
    /**
     * The Triple holds the permissions to request plus the two strings to send back to
     * pdfDownloadViewModel once permission is granted.
     */
    private lateinit var requestExternalStoragePermissionLauncher: ActivityResultLauncher<Triple<Array<String>, String, String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All registrations happen here, before the fragment reaches STARTED, which
        // registerForActivityResult requires.
        setupFragmentResultListener()
        registerCreateDocumentActivityLauncher()
        registerWriteExternalStoragePermissionActivityLauncher()
    }

    private fun registerCreateDocumentActivityLauncher() {
        // The contract result pairs the download URL with the content URI the user picked. A null
        // result, or a null URI in second place, ends the let block without downloading.
        createDocumentActivityLauncher = registerForActivityResult(CreatePdfDocumentContract()) { intents ->
            intents?.let {
                pdfDownloadViewModel.download(
                    url = it.first,
                    contentUri = it.second ?: return@let,
                    contentResolver = requireContext().contentResolver
                )
            }
        }
    }

    private fun registerWriteExternalStoragePermissionActivityLauncher() {
        // result.first is the grant flag. A denial stops here, and a grant hands the two carried
        // strings to pdfDownloadViewModel.launchRequestPermission.
        requestExternalStoragePermissionLauncher =
            registerForActivityResult(RequestPermissionContract()) { result ->
                if (!result.first) return@registerForActivityResult
                pdfDownloadViewModel.launchRequestPermission(result.second, result.third)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings and clients are set first, then the JavaScript bridge and user agent, then the
        // observers; navigate runs last, after every observer is attached to viewLifecycleOwner.
        setupWebView(viewModel.config)
        setupPushTanJavascriptBridge()
        // Appended with a leading space to the default user agent of the newly inflated WebView.
        // setupWebView does not touch it, so a config change does not append it twice.
        viewModel.userAgentExtension?.let {
            binding.webview.settings.userAgentString += " $it"
        }
        setupOfflineErrorObserver()
        setupNavigationObserver()
        setupPdfNavigationObserver()
        setupSilentLoginObserver()
        setupOnWebViewConfigChangedObserver()
        setupWebViewLoadingProgressObserver()
        navigate(savedInstanceState)
    }

    /**
     * When online, the source is chosen in order: a silent login if the config has
     * silentLoginData, else the saved WebView state, else the config URL. The offline flag is set
     * in every case, so being online sends false and closes sheet 500.
     */
    private fun navigate(savedInstanceState: Bundle?) {
        if (requireContext().hasInternetConnection()) {
            val silentLoginData = viewModel.config.silentLoginData
            if (silentLoginData != null) {
                silentLoginViewModel.loginSilently(
                    url = viewModel.config.url,
                    silentLoginData = silentLoginData
                )
            } else if (savedInstanceState != null) {
                binding.webview.restoreState(savedInstanceState)
            } else {
                binding.webview.loadUrl(viewModel.config.url)
            }
        }
        viewModel.showOfflineError(!requireContext().hasInternetConnection())
    }

    private fun setupNavigationObserver() {
        // The when covers every NavTarget, each mapped to one platform action or error sheet.
        viewModel.navigate.observe(viewLifecycleOwner) {
            when (it) {
                NbfWebViewViewModel.NavTarget.Print -> {
                    // The service is fetched with the key from O.a(11472) and cast safely, so a
                    // null or non-PrintManager result skips printing.
                    val printManager =
                        requireActivity().getSystemService(O.a(11472)) as? PrintManager
                    printManager?.let {
                        // The toolbar title names the print job; without a toolbar config or title
                        // the default job name string is used.
                        val jobName =
                            viewModel.config.toolbarConfig?.title
                                ?: getString(R.string.default_printjob_name)
                        // The adapter prints what the WebView currently shows, with default print
                        // attributes.
                        val printAdapter = binding.webview.createPrintDocumentAdapter(jobName)
                        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
                    }
                }
                is NbfWebViewViewModel.NavTarget.Share -> {
                    openSendChooser(it)
                }
                is NbfWebViewViewModel.NavTarget.OpenAppChooserOrPlaystore -> {
                    openAppOrPlaystore(it.url)
                }
                is NbfWebViewViewModel.NavTarget.OpenViewChooser -> {
                    openViewChooser(it.uri)
                }
                NbfWebViewViewModel.NavTarget.PdfDownloadError -> {
                    showGenericError()
                }
                is NbfWebViewViewModel.NavTarget.OpenFileChooser -> {
                    openFileChooser(it.intent)
                }
            }
        }
    }

    /**
     * Both buttons report the dismissal to pdfDownloadViewModel; the positive button opens the PDF
     * viewer chooser first.
     */
    private fun showOpenFileAlertDialog(dialogState: OpenFileDialogState.Show) {
        alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.open_pdf_alert_dialog_title))
            .setMessage(getString(R.string.open_pdf_alert_dialog_body))
            .setPositiveButton(getString(R.string.open_pdf_alert_dialog_positive)) { _, _ ->
                openViewChooser(dialogState.uri)
                dismissDialog()
            }
            .setNegativeButton(getString(R.string.open_pdf_alert_dialog_negative)) { _, _ ->
                dismissDialog()
            }
            .show()
    }

    private fun dismissDialog() {
        pdfDownloadViewModel.dismissDialog()
    }

    private fun openSendChooser(share: NbfWebViewViewModel.NavTarget.Share) {
        // A plain-text send carrying only share.url, wrapped in a chooser titled with the share
        // menu string.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = CONTENT_TYPE_TEXT_PLAIN
            putExtra(Intent.EXTRA_TEXT, share.url)
        }
        startActivity(
            Intent.createChooser(
                sendIntent,
                getString(R.string.menu_webview_item_share)
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the WebView's back/forward state in the fragment's bundle. navigate restores it
        // only when online and when the config has no silentLoginData.
        binding.webview.saveState(outState)
    }

    override fun onDestroyView() {
        // Dismissed before super.onDestroyView so the dialog does not outlive the view it was
        // shown over.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    /**
     * Called from onViewCreated and again on each config change, so every change clears the cache
     * and reapplies every setting and client.
     */
    private fun setupWebView(config: NbfWebViewConfig) = with(binding.webview) {
        // Passing true also removes disk files, so LOAD_CACHE_ELSE_NETWORK below starts from an
        // empty cache after each setup.
        clearCache(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.javaScriptEnabled = config.jsEnabled
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.setSupportZoom(config.zoomEnabled)
        settings.builtInZoomControls = config.zoomEnabled
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.setSupportMultipleWindows(true)

        // Always created. The chrome client receives it even when handlePdfDownload is false and
        // it is not set as the download listener.
        val downloadListener = PdfDownloadListener(requireContext(), pdfDownloadViewModel)

        if (config.navigateByNavigationBar) {
            setOnKeyListener(NavigationBarListener(binding.webview))
        }
        if (config.handlePdfDownload) {
            setDownloadListener(downloadListener)
        }
        webViewClient = NbfWebViewClient(
            viewModel = viewModel,
            urlOverrides = urlOverrides,
            activity = requireActivity()
        )
        webChromeClient = NbfWebChromeClient(viewModel, downloadListener)
    }

    private fun setupWebViewLoadingProgressObserver() {
        // Progress 0 to 99 shows the indicator and 100 hides it; for example 42 leaves it visible.
        viewModel.webViewLoadingProgressChanged.observe(viewLifecycleOwner) {
            binding.progressIndicator.isVisible = it < 100
        }
    }

    private fun setupSilentLoginObserver() {
        // A non-null target is the URL to load after login; null means the login failed and shows
        // error sheet 601.
        silentLoginViewModel.navigationTarget.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.webview.loadUrl(it)
            } else {
                showSilentLoginError()
            }
        }
        // true shows progress sheet 600 and false closes it by that id.
        silentLoginViewModel.progress.observe(viewLifecycleOwner) {
            if (it) {
                showSilentLoginBottomSheet()
            } else {
                hideBottomSheet(DIALOG_ID_PROGRESS)
            }
        }
    }

    private fun setupPdfNavigationObserver() {
        pdfDownloadViewModel.requestPermission.observe(viewLifecycleOwner) {
            // From API 30 (R) the permission check is skipped and the document creator opens at
            // once. Below that, the permission from O.a(8078) is checked, and only a missing grant
            // goes through the permission launcher with the same two strings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    O.a(8078)
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                createDocumentActivityLauncher.launch(Pair(it.first, it.second))
            } else {
                requestExternalStoragePermissionLauncher.launch(
                    Triple(arrayOf(O.a(8078)), it.first, it.second)
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            with(pdfDownloadViewModel.openFileDialog) {
                // Show opens the open-file dialog for its URI; Dismiss closes whichever dialog is
                // held in alertDialog.
                observe(viewLifecycleOwner) {
                    when (it) {
                        is OpenFileDialogState.Show -> showOpenFileAlertDialog(
                            dialogState = it
                        )
                        OpenFileDialogState.Dismiss -> alertDialog?.dismiss()
                    }
                }
            }
        }
        // Any emission shows generic error sheet 700, the same sheet as a PdfDownloadError nav
        // target.
        pdfDownloadViewModel.pdfDownloadError.observe(viewLifecycleOwner) {
            showGenericError()
        }
    }
    private fun setupPushTanJavascriptBridge() {
        // The provider may return null, and then no interface is added.
        val bridge = viewModel.webViewPushTanBridgeProvider.invoke(
            binding.webview,
            requireActivity()
        )
        // Exposed to page scripts as SfBridge. WebView only shows added objects to pages loaded
        // afterwards, so this runs before navigate loads anything.
        bridge?.let { it -> binding.webview.addJavascriptInterface(it, "SfBridge") }
    }

    private fun setupFragmentResultListener() {
        // Results arrive from NbfInfoBottomSheets in the child fragment manager under RESULT_KEY,
        // with the dialog id in RESULT_SECONDARY_BUTTON_CLICKED. An id without a branch, such as
        // 600 or a missing key read as 0, does nothing.
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY",
            this
        ) { _, bundle ->
            when (bundle.getInt("RESULT_SECONDARY_BUTTON_CLICKED")) {
                DIALOG_ID_OFFLINE_ERROR,
                DIALOG_ID_WEBVIEW_ERROR -> {
                    // On the offline or generic error sheet, the activity finishes only when the
                    // start-up URL is showing; elsewhere the user stays on the page.
                    if (viewModel.isStartUpUrl()) {
                        (activity as? NbfWebViewActivity)?.finish()
                    }
                }
                // A failed silent login always finishes the activity.
                DIALOG_ID_SILENT_LOGIN_ERROR -> {
                    (activity as? NbfWebViewActivity)?.finish()
                }
            }
        }
    }

    private fun setupOfflineErrorObserver() {
        viewModel.offlineError.observe(viewLifecycleOwner) {
            // Any value other than true or false, such as null, leaves the sheet as it is.
            when (it) {
                true -> showConnectionError()
                false -> hideBottomSheet(DIALOG_ID_OFFLINE_ERROR)
                else -> Unit
            }
        }
    }

    private fun setupOnWebViewConfigChangedObserver() {
        viewModel.webViewConfigChanged.observe(viewLifecycleOwner) {
            // Reapplies settings for the new config and navigates as if fresh: the saved state is
            // ignored and a silent login runs again when the config holds login data.
            setupWebView(viewModel.config)
            navigate(savedInstanceState = null)
        }
    }

    private fun hideBottomSheet(id: Int) {
        NbfInfoBottomSheet.close(childFragmentManager, id)
    }

    private fun showConnectionError() {
        // Loading stops before the offline sheet covers the page.
        binding.webview.stopLoading()
        NbfInfoBottomSheet.show(childFragmentManager, createOfflineInfoDialogArgs())
    }

    /**
     * Id 500 ties this sheet to hideBottomSheet in setupOfflineErrorObserver and to the
     * conditional finish in setupFragmentResultListener.
     */
    private fun createOfflineInfoDialogArgs() =
        Args(
            id = DIALOG_ID_OFFLINE_ERROR,
            graphic = NbfInfoBottomSheet.Args.Graphic.LottieAnimation(
                resId = R.raw.maintenance,
                sizeResId = R.dimen.nbf_illustration_height
            ),
            title = NbfInfoBottomSheet.Args.Text.StringRes(R.string.webview_error_no_internet_title),
            content = NbfInfoBottomSheet.Args.Text.StringRes(R.string.webview_error_no_internet_message),
            secondaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.webview_error_close),
            dismissable = false
        )

    private fun showSilentLoginBottomSheet() {
        // Text.None for the secondary button gives this sheet no button, so its id 600 never
        // reaches the result listener; it closes only when progress turns false.
        val args = Args(
            id = DIALOG_ID_PROGRESS,
            graphic = Args.Graphic.LottieAnimation(
                resId = R.raw.anim_activation_s,
                sizeResId = R.dimen.nbf_illustration_height,
                repeat = -1
            ),
            title = Text.CharSequence(
                text =
                getString(R.string.webview_silent_login_title)
            ),
            content = Text.CharSequence(
                text =
                getString(R.string.webview_silent_login_text)
            ),
            secondaryButton = Text.None,
            dismissable = false
        )
        NbfInfoBottomSheet.show(childFragmentManager, args)
    }

    /**
     * Same content as the silent login error, but id 700 makes the result listener check
     * isStartUpUrl before finishing.
     */
    private fun createGenericErrorDialogArgs() =
        Args(
            id = DIALOG_ID_WEBVIEW_ERROR,
            graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                resId = R.drawable.ic_error_m,
                sizeResId = R.dimen.nbf_warning_icon_size
            ),
            title = NbfInfoBottomSheet.Args.Text.StringRes(
                resId = R.string.webview_error_title,
                textColor = R.color.nbf_alert_01
            ),
            content = NbfInfoBottomSheet.Args.Text.StringRes(R.string.webview_error_message),
            secondaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.webview_error_close_hint),
            dismissable = false
        )

    /**
     * Only the id 601 sets this apart from the generic error; it makes closing the sheet always
     * finish the activity.
     */
    private fun createSilentLoginErrorDialogArgs() =
        Args(
            id = DIALOG_ID_SILENT_LOGIN_ERROR,
            graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                resId = R.drawable.ic_error_m,
                sizeResId = R.dimen.nbf_warning_icon_size
            ),
            title = NbfInfoBottomSheet.Args.Text.StringRes(
                resId = R.string.webview_error_title,
                textColor = R.color.nbf_alert_01
            ),
            content = NbfInfoBottomSheet.Args.Text.StringRes(R.string.webview_error_message),
            secondaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.webview_error_close_hint),
            dismissable = false
        )

    private fun showSilentLoginError() {
        NbfInfoBottomSheet.show(childFragmentManager, createSilentLoginErrorDialogArgs())
    }

    private fun showGenericError() {
        NbfInfoBottomSheet.show(childFragmentManager, createGenericErrorDialogArgs())
    }

    private fun openViewChooser(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // Grants read access to the content URI so the app picked in the chooser can open the PDF.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.nbf_share_dialog_title)
            )
        )
    }

    private fun openFileChooser(intent: Intent) {
        fileChooserLauncher.launch(intent)
    }

    private fun openAppOrPlaystore(url: String) {
        // Declared outside the try so the fallback gets the intent as far as it was built: null
        // when getIntentForScheme itself threw.
        var intent: Intent? = null
        try {
            intent = SchemeResolver.getIntentForScheme(url, context = requireContext())
            requireContext().startActivity(
                intent
            )
        } catch (e: ActivityNotFoundException) {
            // The URL is passed on so showPlaystore can work out the target package.
            showPlaystore(url, intent)
        } catch (e: NullPointerException) {
            showPlaystore(url, intent)
        }
    }

    private fun showPlaystore(url: String, sourceIntent: Intent?) {
        with(SchemeResolver.getPackageInfoForUri(url)) {
            if (this != null) {
                val builder =
                    Uri.parse(PLAYSTORE_BASE_URI + packageName)
                        .buildUpon()
                if (parameters.isNotEmpty() && sourceIntent != null) {
                    parameters.forEach {
                        if (sourceIntent.hasExtra(it)) {
                            builder.appendQueryParameter(
                                it,
                                sourceIntent.getStringExtra(it)
                            )
                        }
                    }
                }
                // A null intent from SchemeResolver is turned into ActivityNotFoundException, so
                // one catch covers both a missing intent and a missing handler.
                try {
                    startActivity(
                        SchemeResolver.getIntentForScheme(
                            builder.build(),
                            context = requireContext()
                        ) ?: throw ActivityNotFoundException()
                    )
                } catch (e1: ActivityNotFoundException) {
                    // The web store URL carries only the package name; the copied query parameters
                    // are not added here.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(PLAYSTORE_BASE_URI_WEB + packageName)
                        )
                    )
                }
            }
        }
    }

    public companion object {
        private const val CONTENT_TYPE_TEXT_PLAIN = "text/plain"

        /**
         * The market scheme is tried first, and the https store page is the fallback when nothing
         * handles it.
         */
        private const val PLAYSTORE_BASE_URI = "market://details?id="
        private const val PLAYSTORE_BASE_URI_WEB = "https://play.google.com/store/apps/details?id="

        /**
         * These ids identify sheets for NbfInfoBottomSheet.close and are the values the fragment
         * result listener switches on.
         */
        private const val DIALOG_ID_OFFLINE_ERROR = 500
        private const val DIALOG_ID_PROGRESS = 600
        private const val DIALOG_ID_SILENT_LOGIN_ERROR = 601
        private const val DIALOG_ID_WEBVIEW_ERROR = 700
    }
}
