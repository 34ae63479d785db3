/*
 * Hosts the transfer date screen: once the view exists, it gives NbfDateScreenImpl the view
 * binding, a date view model scoped to this fragment, the transfer view model scoped to the
 * activity, an activity helper and the route to the summary screen.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.SFActivityHelper
import com.jaldavik.smob.android.databinding.NbfDateTransferFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NbfDateTransferFragment : Fragment(R.layout.nbf_date_transfer_fragment) {

    private val binding by viewBinding<NbfDateTransferFragmentBinding>()
    private val viewModel by viewModel<NbfDateViewModel>()
    /**
     * Scoped to the activity through Koin, so every fragment of the same activity that asks for it
     * gets the same instance, unlike viewModel above, which lives only as long as this fragment.
     */
    private val sharedViewModel by activityViewModel<SharedBankTransferViewModel>()
    private val sharedSOViewModel by activityViewModel<NbfSOSharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built in onViewCreated because the binding can only be used once the view exists; the
        // created object is not kept in a field.
        NbfDateScreenImpl(
            this,
            viewModel,
            sharedViewModel,
            binding,
            NbfDateTransferFragmentDirections.toSummaryFragment(),
            SFActivityHelper(requireActivity()),
        )
    }
}
