/*
 * Shows a menu of three support options and sends each button tap to its own destination. On every
 * view creation it first clears the activity-scoped feedback view model, then binds each button's
 * label and click action. The general feedback button checks the app derivative configuration to
 * choose between an external help intent and the in-app feedback screen.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import com.jaldavik.mobile.android.extension.bind
import com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback.NbfGeneralFeedbackViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.NbfSupportRequestFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Represents an overview page containing all rather lightweight support issues.
 *
 * @see NbfReportBugFragment
 *
 * @see NbfGeneralFeedbackFragment
 */
class NbfSupportRequestFragment : Fragment(R.layout.nbf_support_request_fragment) {
  private val binding: NbfSupportRequestFragmentBinding by viewBinding()
  /**
   * Scoped to the activity, so this state is shared with other fragments of the same activity that
   * use this view model.
   */
  private val viewModel: NbfGeneralFeedbackViewModel by activityViewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs before any button is bound, so no feedback state left from an earlier visit is still in
    // the view model.
    viewModel.resetViewModel()

    with(binding) {
      btnReportBug.bind(getString(R.string.nbf_contact_support_request_fragment_report_bug)) {
        findNavController().navigate(
          NbfSupportRequestFragmentDirections.actionNbfSupportRequestFragmentToNbfReportBugFragment(),
        )
      }

      btnGeneralFeedback.bind(getString(R.string.nbf_contact_general_feedback_title)) {
        // When isBwMobilbanking is true, the in-app feedback screen is skipped and the online help
        // URL is opened instead.
        if (BankingApplication.getInstance().appDerivativeConfig.isBwMobilbanking) {
          // The !! throws if SchemeResolver returns no intent for this URL string.
          startActivity(SchemeResolver.getIntentForScheme(getString(R.string.url_onlinehelp))!!)
        } else {
          findNavController().navigate(
            NbfSupportRequestFragmentDirections.actionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment(),
          )
        }
      }

      // This button, like the bug report button, always navigates in-app and does not depend on
      // the configuration.
      btnAccessOrAccountIssues.bind(getString(R.string.nbf_contact_support_request_fragment_access_or_account_issues)) {
        findNavController().navigate(
          NbfSupportRequestFragmentDirections.actionNbfSupportRequestFragmentToNbfContactSupportFragment(),
        )
      }
    }
  }
}
