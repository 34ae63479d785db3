/*
 * Shows a settings screen of legal documents in two groups: one for the app's own documents and
 * one for the branded institute. onViewCreated fills both groups by binding each row to a title,
 * an optional subtitle and a click handler. Most handlers open a URL in a web view through the
 * injected helper; the developer legal notice instead navigates within the app. The branding URLs
 * and cookie row data are read from the view model once during setup. The cookie row asks the view
 * model at click time how its URL should be opened.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.legalaspects

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.NbfPreferencesLegalAspectsFragmentBinding
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The [PreferencesLegalAspectsFragment] gives the user the possibility to view legal aspects.
 */
class PreferencesLegalAspectsFragment : Fragment(R.layout.nbf_preferences_legal_aspects_fragment) {

    private val viewModel: PreferencesLegalAspectsViewModel by viewModel()
    private val binding: NbfPreferencesLegalAspectsFragmentBinding by viewBinding()
    private val webViewOpenHelper: WebViewOpenHelper by inject()
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()
    /**
     * Title string resources are shared by both groups, so the same heading appears for the
     * developer and the branding entry.
     */
    private val legalNoticeTitle = R.string.impressum
    private val privacyPolicyTitle = R.string.option_privacy
    private val licenseAgreementTitle = R.string.dialog_lizenz_titel
    private val termsAndConditionsTitle = R.string.agb

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupPreferencesDeveloperSection()
        setupBrandingSparkasseSection()
        // The branding section heading is hidden when the view model reports isBwBank; the
        // branding rows themselves are still set up.
        binding.tvPreferencesBrandingSparkasseTitle.isVisible = !viewModel.isBwBank
    }

    private fun setupPreferencesDeveloperSection() {
        with(binding) {
            // Null subtitle leaves the row without a subtitle; this handler uses a generated
            // navigation action instead of a web view.
            clPreferencesDeveloperItemLegalNotice.setupTextEntryWithSubtitle(legalNoticeTitle, null,
                { findNavController().navigate(PreferencesLegalAspectsFragmentDirections.actionPreferencesLegalAspectsFragmentToPreferencesLegalNoticeFragment()) })

            clPreferencesDeveloperItemPrivacyPolicy.setupTextEntryWithSubtitle(privacyPolicyTitle, null,
                { navigateToDeveloperPrivacyPolicy() })

            clPreferencesDeveloperItemLicenseAgreement.setupTextEntryWithSubtitle(licenseAgreementTitle, null,
                { navigateToDeveloperLicenseAgreement() })
        }
    }

    private fun setupBrandingSparkasseSection() {
        with(binding) {
            ivPreferencesBrandingSparkasseLogo.setImageDrawable(viewModel.brandingLogo)

            // URLs are loaded once here and captured by the click lambdas below, so later changes
            // are only picked up when the view is created again.
            val brandingSparkasseUrlData = viewModel.loadUrls()

            clPreferencesBrandingSparkasseItemLegalNotice.setupTextEntryWithSubtitle(legalNoticeTitle, null,
                { navigateToBrandingLegalNotice(brandingSparkasseUrlData.imprintUrl) })

            clPreferencesBrandingSparkasseItemPrivacyPolicy.setupTextEntryWithSubtitle(privacyPolicyTitle, null,
                { navigateToBrandingPrivacyPolicy(brandingSparkasseUrlData.privacyUrl) })

            clPreferencesBrandingSparkasseItemTermsAndConditions.setupTextEntryWithSubtitle(termsAndConditionsTitle,
                null, { navigateToBrandingTermsAndConditions(brandingSparkasseUrlData.agbUrl) })

            // The cookie row is configured only when the view model returns entry data; on null it
            // keeps whatever the layout defines.
            viewModel.loadCookieEntryViewData()?.let { cookieEntryViewData ->
                clPreferencesBrandingSparkasseItemCookieManagement.setupTextEntryWithSubtitle(cookieEntryViewData.cookieLabel,
                    if (cookieEntryViewData.isCookieSubtitleVisible) R.string.option_subtitle_cookiemanagement else null,
                    { navigateToBrandingCookieManagement(cookieEntryViewData.cookieUrl, cookieEntryViewData.cookieLabel) })
            }
        }
    }

    private fun navigateToDeveloperPrivacyPolicy() {
        // Developer documents take their URLs from app string resources and pass three true flags,
        // while the branding legal notice and terms pass two.
        webViewOpenHelper.show(requireActivity(), getString(R.string.option_privacy_url_app), getString(privacyPolicyTitle), true, true, true)
    }

    private fun navigateToDeveloperLicenseAgreement() {
        webViewOpenHelper.show(requireActivity(), getString(R.string.option_license_url_app), getString(licenseAgreementTitle), true, true, true)
    }

    private fun navigateToBrandingLegalNotice(brandingLegalNoticeUrl: String) {
        webViewOpenHelper.show(requireActivity(), brandingLegalNoticeUrl, getString(legalNoticeTitle), true, true)
    }

    private fun navigateToBrandingPrivacyPolicy(brandingPrivacyPolicyUrl: String) {
        webViewOpenHelper.show(requireActivity(), brandingPrivacyPolicyUrl, getString(privacyPolicyTitle), true, true, true)
    }

    private fun navigateToBrandingTermsAndConditions(brandingTermsAndConditionsUrl: String) {
        webViewOpenHelper.show(requireActivity(), brandingTermsAndConditionsUrl, getString(termsAndConditionsTitle), true, true)
    }

    private fun navigateToBrandingCookieManagement(webViewTargetUrl: String, title: String) {
        // The opening mode is queried on each click rather than at setup, so it reflects the view
        // model's current answer.
        when (viewModel.loadCookieWebViewType()) {
            PreferencesLegalAspectsViewModel.CookieWebViewType.OPEN_COOKIE_EXT_BROWSER -> {
                val intent = SchemeResolver.getIntentForScheme(webViewTargetUrl)
                // The non-null assertion means a null intent from the resolver ends in a
                // NullPointerException instead of an opened page.
                startActivity(intent!!)
            }
            PreferencesLegalAspectsViewModel.CookieWebViewType.SILENT_LOGIN -> {
                // All users found for the branding bank code are bundled with the target URL so
                // the user selection flow can work with them.
                val params = HbciUtils.getAllBenutzerForBrandingBlz()
                webViewEntryWithUserSelection.openUserSelection(
                    WebViewEntryWithUserSelection.UserIndependentData(params, webViewTargetUrl),
                    title, requireActivity())
            }
            PreferencesLegalAspectsViewModel.CookieWebViewType.DEFAULT_WEB_VIEW -> {
                // The default mode opens the cookie URL in the web view with the same two flags as
                // the branding legal notice.
                webViewOpenHelper.show(requireActivity(), webViewTargetUrl, title, true, true)
            }
        }
    }
}
