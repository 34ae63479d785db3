/*
 * Builds the onboarding welcome screen, setting up three text entries with a title, click handler
 * and leading icon once the view exists. Only the send-money entry navigates, using the generated
 * directions action into the send-money navigation graph.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.welcome

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiWelcomeFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

internal class WelcomeFragment : Fragment(R.layout.epi_welcome_fragment) {

    private val binding by viewBinding<EpiWelcomeFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is used here, in onViewCreated, because the layout view must already be
        // created for it to resolve.
        with(binding) {
            // The click handler calls findNavController at tap time, so navigation uses the
            // fragment's current controller.
            ntecWelcomeSendMoney.setupTextEntryWithSubtitle(
                title = R.string.epi_onboarding_welcome_send_money_title,
                onClick = {
                    findNavController().navigate(
                        WelcomeFragmentDirections.actionOnboardingWelcomeFragmentToSendMoneyNavGraph()
                    )
                }
            )
            // Each entry's icon is set after its setup call, the same order used for all three
            // entries.
            ntecWelcomeSendMoney.setLeadingImageIcon(R.drawable.nbf_ic_banknote_out_s)

            ntecWelcomeRequestMoney.setupTextEntryWithSubtitle(
                title = R.string.epi_onboarding_welcome_request_money_title,
                onClick = { }
            )
            ntecWelcomeRequestMoney.setLeadingImageIcon(R.drawable.nbf_ic_banknote_in_s)

            ntecWelcomeEditSettings.setupTextEntryWithSubtitle(
                title = R.string.epi_onboarding_welcome_edit_settings_title,
                onClick = { }
            )
            ntecWelcomeEditSettings.setLeadingImageIcon(R.drawable.nbf_ic_settings_s)
        }
    }
}
