package com.jaldavik.smob.android.apponboarding

import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.jaldavik.smob.android.databinding.AppOnboardingPrivacyDialogBinding

import app.strings.StringTable

import com.jaldavik.smob.android.R

/**
 * Presents the user with the privacy policy.
 */
class AppOnboardingPrivacyPolicyDialogFragment : DialogFragment() {
    /**
     * A reference to the view binding.
     * The reference is only valid between [OnCreateView] and [OnDestroyView]
     */
    private var _binding: AppOnboardingPrivacyDialogBinding? = null

    /**
     * A non-null reference to the view binding.
     * Only valid between [OnCreateView] and [OnDestroyView]
     */
    private val binding get() = _binding!!


    /**
     * The privacy URL that should be opened in the dialog
     */
    private val privacyUrlResId =
        R.string.option_privacy_url_app


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.NbfMainThemeActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflate the layout for this fragment
        _binding = AppOnboardingPrivacyDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup actionbar
        with(binding.privacyToolbar) {
            setNavigationOnClickListener { dismiss() }
            // Any menu id other than the print item throws in onMenuItemClick.
            setOnMenuItemClickListener(::onMenuItemClick)
        }

        // Open given URL
        binding.webPrivacy.loadUrl(resources.getString(privacyUrlResId))
    }

    /**
     * Only the share item is handled, and it prints the loaded page rather than sharing it.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.onboarding_privacy_share -> {
                printPrivacyPolicy()
                true
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onStart() {
        super.onStart()

        // Set style to full screen
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.NbfMainThemeActionBar)
    }

    private fun printPrivacyPolicy() {
        // The safe cast yields null when no PrintManager is returned, and then nothing is printed.
        val printManager = activity?.getSystemService(StringTable.get(2977)) as? PrintManager
        printManager?.let {
            // The app name and page title are joined without a separator. For example, "A" and "B"
            // give "AB".
            val jobName = "${getString(R.string.app_name)}${binding.webPrivacy.title}"
            val printAdapter = binding.webPrivacy.createPrintDocumentAdapter(jobName)
            // Default attributes leave paper size and similar options to the system print dialog.
            printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
        }
    }

    companion object {
        /**
         * AppOnboardingConsentSheet uses this tag when it shows the dialog.
         */
        const val TAG_PRIVACY_POLICY_DIALOG_FRAGMENT = "TAG_PRIVACY_POLICY_DIALOG_FRAGMENT"
    }
}
