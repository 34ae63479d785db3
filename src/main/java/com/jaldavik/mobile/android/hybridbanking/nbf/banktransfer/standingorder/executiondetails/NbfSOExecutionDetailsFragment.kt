/*
 * Shows the standing-order execution-details screen: once its view exists, it routes the shared
 * transfer view model's error events to an error bottom sheet, then passes itself, both
 * activity-scoped view models, the layout binding and an activity helper to
 * NbfSOExecutionDetailsScreenImpl.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.executiondetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfStandingOrderExecutionDetailsFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.SFActivityHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfSOExecutionDetailsFragment :
    Fragment(R.layout.nbf_standing_order_execution_details_fragment) {

    /**
     * Activity-scoped, so other fragments in the same activity get this same instance.
     */
    private val sharedSOViewModel: NbfSOSharedViewModel by activityViewModel()
    private val sharedViewModel: SharedBankTransferViewModel by activityViewModel()

    /**
     * Binding is taken from the layout passed to the Fragment constructor; the setup block is
     * empty.
     */
    private val binding by viewBinding(
        NbfStandingOrderExecutionDetailsFragmentBinding::class.java
    ) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.errorEvent.observeWithErrorBottomsheet(this)
        // The fragment keeps no reference to the created screen object.
        NbfSOExecutionDetailsScreenImpl(
            this,
            sharedViewModel,
            binding,
            sharedSOViewModel,
            SFActivityHelper(requireActivity())
        )
    }
}
