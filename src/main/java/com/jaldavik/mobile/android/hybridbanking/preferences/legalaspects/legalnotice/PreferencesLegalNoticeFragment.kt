package com.jaldavik.mobile.android.hybridbanking.preferences.legalaspects.legalnotice

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.NbfPreferencesLegalNoticeFragmentBinding
import com.jaldavik.smob.android.lib.UIUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PreferencesLegalNoticeFragment : Fragment(R.layout.nbf_preferences_legal_notice_fragment) {

    private val binding: NbfPreferencesLegalNoticeFragmentBinding by viewBinding()
    private val viewModel: PreferencesLegalNoticeViewModel by viewModel()
    /**
     * A single movement method is shared by both HTML text views; without it, the links parsed
     * from the HTML would render but would not respond to taps.
     */
    private val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The string resource contains HTML markup, which is parsed into spans so that its links
        // and formatting show.
        binding.tvDialogInfoCopyright.text = Html.fromHtml(
            getString(R.string.dialog_info_copyright_part_one),
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.tvDialogInfoCopyright.movementMethod = linkMovementMethod
        binding.tvDialogInfoCopyrightPartTwo.text = Html.fromHtml(
            getString(R.string.dialog_info_copyright_part_two),
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.tvDialogInfoCopyrightPartTwo.movementMethod = linkMovementMethod
        binding.btnCopyright.setOnClickListener {
            findNavController().navigate(NbfNavigationDirections.toNbfHelpFragment())
        }

        // custom image
        viewModel.loadCustomInfoLogo()?.let { drawableName ->
            binding.ivDialogInfoCustomLogo.setImageResource(UIUtils.getDrawableResId(drawableName))
            // The view model returns a resource name rather than an id, so it is resolved to a
            // drawable id at runtime before the hidden view is revealed.
            binding.ivDialogInfoCustomLogo.visibility = View.VISIBLE
        }

        // custom text
        viewModel.loadCustomInfoText()?.let { stringName ->
            binding.tvDialogInfoCustomCopyright.text = getString(
                UIUtils.getStringResId(stringName)
            )
            binding.tvDialogInfoCustomCopyright.visibility = View.VISIBLE
            // This text is plain rather than HTML, so web URLs are turned into links by scanning
            // it after it has been set.
            Linkify.addLinks(
                binding.tvDialogInfoCustomCopyright,
                Linkify.WEB_URLS
            )
        }

        // A null or empty bank code leaves the branding view untouched; otherwise the code is
        // formatted into the branding string.
        viewModel.brandingBlz?.takeIf { it.isNotEmpty() }?.let {
            binding.tvDialogInfoBranding.text =
                getString(R.string.app_information_branding_blz, it)
            binding.tvDialogInfoBranding.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking here instead of in onViewCreated also counts returns to this screen, for
        // example coming back from the help screen.
        TrackingUtils.track(TrackingScreen.IMPRESSUM)
    }
}
