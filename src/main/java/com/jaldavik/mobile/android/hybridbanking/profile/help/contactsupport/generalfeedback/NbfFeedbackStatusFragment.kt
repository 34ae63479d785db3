/*
 * Shows the summary list held in the activity-scoped feedback view model under a fixed header, and
 * its action button returns the user to the support request destination.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.NbfFeedbackStatusFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfFeedbackStatusFragment : Fragment(R.layout.nbf_feedback_status_fragment) {

    /**
     * Scoped to the hosting activity, so the instance outlives this fragment and is shared with
     * any other fragment in that activity that asks for it.
     */
    private val viewModel: NbfGeneralFeedbackViewModel by activityViewModel()

    private val binding: NbfFeedbackStatusFragmentBinding by viewBinding { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so updates stop once the view is destroyed; each emission
        // replaces the list's items.
        viewModel.summaryListData.observe(viewLifecycleOwner) { summaryListData ->
            binding.nslcSummary.setItems(summaryListData.summaryItemList)
        }

        binding.nslcSummary.setHeaderText(getString(R.string.nbf_contact_general_feedback_summary_header))

        binding.btnAction.setOnClickListener {
            // Passing false keeps the support request destination and removes only the entries
            // above it.
            findNavController().popBackStack(R.id.nbfSupportRequestFragment, false)
        }
    }
}
