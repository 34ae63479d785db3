/*
 * Shows the status screen at the end of the bank-transfer flow and picks the screen implementation
 * from the user intention held in the activity-scoped shared view model. Transfers, scheduled
 * transfers and standing orders get NbfStatusScreenImpl, which also receives this fragment's own
 * view model. Template creation and editing get NbfTemplateStatusScreenImpl, which receives the
 * legacy dependencies instead. The shared view model also feeds the error bottom sheet and decides
 * what the back button does.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.app.AppUtils
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfStatusFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NbfStatusFragment : Fragment(R.layout.nbf_status_fragment) {

    /**
     * Scoped to the activity, so the intention and refresh flag set by earlier steps of the flow
     * are visible here.
     */
    private val sharedViewModel: SharedBankTransferViewModel by activityViewModel()
    private val viewModel: NbfStatusViewModel by viewModel()
    private val binding: NbfStatusFragmentBinding by viewBinding()
    private val legacyDependencies: LegacyDependencies by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtils.setHomeAsUpEnabled(false, requireActivity())

        // The created screen object is not kept in a field; it only receives the fragment, view
        // models and binding.
        when (sharedViewModel.userIntention) {
            UserIntention.BankTransfer,
            UserIntention.InternalTransfer,
            UserIntention.CreateStandingOrder,
            UserIntention.EditScheduledTransfer,
            UserIntention.EditStandingOrder -> NbfStatusScreenImpl(
                fragment = this,
                sharedViewModel = sharedViewModel,
                viewModel = viewModel,
                binding = binding
            )

            // Template screens get no NbfStatusViewModel, only the shared view model and
            // legacyDependencies.
            UserIntention.EditTemplate,
            UserIntention.CreateTemplate -> NbfTemplateStatusScreenImpl(
                fragment = this,
                sharedViewModel = sharedViewModel,
                binding = binding,
                legacyDependencies = legacyDependencies
            )
        }

        sharedViewModel.errorEvent.observeWithErrorBottomsheet(this)

        // On back: finish the activity with RESULT_OK when the list needs a refresh,
        // otherwise pop the navigation back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Enabled from the start and tied to viewLifecycleOwner, so it replaces the
                // default back handling and is dropped with the view, and a recreated view
                // registers a single new callback.
                override fun handleOnBackPressed() {
                    if (sharedViewModel.getListNeedsRefresh()) {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        )
    }
}
