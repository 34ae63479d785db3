/*
 * Shows the analytics-consent step of the onboarding flow and acts on the user's allow or deny
 * choice. The choice is recorded through the activity-scoped shared view model, tracking is
 * switched on or off to match it, and the host activity gets a result code. The flow then moves to
 * the notification permission screen, or finishes the activity, first launching GEX onboarding
 * when the stored IS_EXISTING_CUSTOMER flag is false. The result launcher and the injected fields
 * are property initializers, so they are set up when the fragment is constructed.
 */
package com.jaldavik.mobile.android.hybridbanking.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingManager
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.nbf.injectPreferenceKeyValueStorage
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.webview.NbfWebViewActivity
import com.jaldavik.mobile.webview.NbfWebViewConfig
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.AppOnboardingAnalyticsFragmentBinding
import com.jaldavik.smob.android.gexonboarding.GexOnboardingActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AppOnboardingAnalyticsFragment : Fragment(R.layout.app_onboarding_analytics_fragment) {

    private val binding: AppOnboardingAnalyticsFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the app's privacy URL in the in-app web view, with the privacy title in the
        // toolbar.
        binding.btnShowPrivacyPolicy.setOnClickListener {
            startActivity(
                NbfWebViewActivity.getIntent(
                    requireContext(),
                    NbfWebViewConfig(
                        url = requireContext().getString(R.string.option_privacy_url_app),
                        toolbarConfig = NbfWebViewConfig.ToolbarConfig(
                            title = getString(R.string.webview_datenschutz)
                        )
                    )
                )
            )
        }
        binding.btnAllow.setOnClickListener {
            onSaveResult(true)
        }
        binding.btnDeny.setOnClickListener {
            onSaveResult(false)
        }
        // The label comes from an HTML string resource, so it is parsed into styled text instead
        // of being shown as raw markup.
        binding.btnShowPrivacyPolicy.text =
            Html.fromHtml(getString(R.string.onboarding_google_analytics_privacy_policy), Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Order matters here: the analytics decision is stored first, then tracking is configured, and
     * only then does the flow navigate or finish.
     */
    private fun onSaveResult(isAllowed: Boolean) {
        sharedViewModel.onGoogleAnalyticsDecided()

        // setup Analytics
        TrackingManager.getInstance().setGoogleAnalyticsAllowed(isAllowed)
        TrackingUtils.init(requireActivity().applicationContext)
        if (isAllowed) {
            TrackingUtils.turnOn()
            // The activation event is sent only after tracking is turned on, so it is never sent
            // on a deny.
            TrackingUtils.track(TrackingEvent.PM_ANALYTICS_AKTIVIERT)
        } else {
            TrackingUtils.turnOff()
        }

        // This result code is set before branching; the GEX callback may later replace it with
        // RESULT_OK.
        requireActivity().setResult(1011)
        if (isRequestPermissionNecessary()) {
            findNavController().navigate(AppOnboardingAnalyticsFragmentDirections.actionAppOnboardingConsentFragmentToPermissionsFragment())
        } else {
            sharedViewModel.onNotificationPermissionDecided()
            // The explicit == false check means an unset (null) flag is treated like an existing
            // customer, so the activity simply finishes.
            if (preferenceKeyValueStorage.get<Boolean>(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER) == false) {
                gexLauncher.launch(Intent(requireContext(), GexOnboardingActivity::class.java))
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Returns true only on API 33+ when POST_NOTIFICATIONS is denied; below API 33 notifications
     * need no runtime grant, so the permission screen is skipped.
     */
    private fun isRequestPermissionNecessary(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * Scoped to the activity, so the permission screen's fragment shares this same instance.
     */
    private val sharedViewModel: NbfOnboardingPermissionsSharedViewModel by activityViewModel()

    private val preferenceKeyValueStorage: PreferecenceKeyValueStorage = injectPreferenceKeyValueStorage()

    /**
     * Registered at construction, before the fragment is created, as registerForActivityResult
     * requires; any non-canceled result keeps the earlier 1011 result code.
     */
    private val gexLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // If the GEX onboarding was canceled, report this to the caller; close in any case.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra(NbfOnboardingPermissionsActivity.EXTRA_GEX_ONBOARDING_CANCELED, true)
                }
            )
        }
        requireActivity().finish()
    }
}
