package com.jaldavik.smob.android.transfer.banktransfer.amount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.smob.android.databinding.NbfAmountFragmentBinding
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention
import sf.AmountController
import sf.DirectionsFactory
import sf.FragmentViewModels
import sf.Parameters
import com.jaldavik.smob.android.R
import sf.SharedBankTransferViewModel
import sf.SignedDataViewModel
import sf.ViewModelOwner

class NbfAmountFragment : Fragment(R.layout.nbf_amount_fragment) {

    private val binding by BindingDelegate(this)

    // scoped to the activity, shared across the transfer flow
    private val viewModel: SharedBankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentViewModels.getViewModel(
            this,
            null,
            { ViewModelOwner.from(requireActivity()) },
            SharedBankTransferViewModel::class,
            null
        )
    }

    /**
     * Scoped to this fragment, unlike the shared view model. Its parameter lambda reads the user
     * intention from the shared state, so that must be set before first access. NONE mode is
     * unsynchronized, so access only from the main thread.
     */
    private val signedData: SignedDataViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentViewModels.getViewModel(
            this,
            null,
            { ViewModelOwner.from(this) },
            SignedDataViewModel::class,
            { Parameters.of(viewModel.sharedState.data?.userIntention) }
        )
    }

    var snackbar: Snackbar? = null

    private var mController: AmountController? = null

    /**
     * The delegate is typed as ViewBinding. The cast holds because it only ever binds
     * NbfAmountFragmentBinding.
     */
    private fun requireBinding() = binding as NbfAmountFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val client = signedData
        val vm = viewModel
        val viewBinding = requireBinding()

        val userIntention: UserIntention = viewModel.userIntention

        // Only BankTransfer reaches the else branch, because every other case is listed
        // explicitly.
        val destinationId: NavDirections = when (userIntention) {
            // internal transfer, templates and edits
            UserIntention.InternalTransfer,
            UserIntention.CreateTemplate,
            UserIntention.EditTemplate,
            UserIntention.EditScheduledTransfer,
            UserIntention.EditStandingOrder
            -> {
                DirectionsFactory.forOther()
            }
            UserIntention.CreateStandingOrder -> {
                DirectionsFactory.forCreateStandingOrder()
            }
            else -> {
                DirectionsFactory.forTemplatesAndTransfers()
            }
        }

        mController = AmountController(
            this,
            client,
            vm,
            viewBinding,
            destinationId
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        snackbar?.fromBundle()
    }
}
