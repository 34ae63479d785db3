/*
 * Hosts the amount-entry step of a transfer flow. Through Koin it gets a shared view model scoped
 * to the activity and an amount view model scoped to the fragment. It picks the next navigation
 * directions from the shared model's user intention, then hands both view models, the view binding
 * and those directions to an AmountController. All of this happens in onViewCreated because the
 * binding delegate needs the root view to exist.
 */
package com.jaldavik.smob.android.transfer.banktransfer.amount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.smob.android.databinding.NbfAmountFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount.NbfAmountFragmentDirections as DirectionsFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount.NbfAmountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import sf.AmountController
import com.jaldavik.smob.android.R

class NbfAmountFragment : Fragment(R.layout.nbf_amount_fragment) {

    /**
     * The delegate's value is typed only as ViewBinding, hence the cast in requireBinding.
     */
    private val binding by BindingDelegate(this)

    // scoped to the activity, shared across the transfer flow
    private val viewModel: SharedBankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SharedBankTransferViewModel>(
            null,
            { requireActivity() }
        )
    }

    /**
     * Scoped to this fragment, unlike the shared view model. Its parameter lambda reads the
     * transfer data from the shared state, so that must be set before first access. NONE mode is
     * unsynchronized, so access only from the main thread.
     */
    private val amountViewModel: NbfAmountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<NbfAmountViewModel>(
            null,
            { this },
            null,
            { parametersOf(viewModel.transferData.value) }
        )
    }

    var snackbar: Snackbar? = null

    private var mController: AmountController? = null

    private fun requireBinding() = binding as NbfAmountFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first read here creates the amount view model, which takes the shared transferData
        // value as it stands at this moment.
        val client = amountViewModel
        val vm = viewModel
        val viewBinding = requireBinding()

        val userIntention: UserIntention = viewModel.userIntention

        // Create-standing-order goes to execution details, and any intention not listed falls
        // through to the date step. The chosen directions are handed to the controller rather than
        // used here.
        val destinationId: NavDirections = when (userIntention) {
            // internal transfer, templates and edits
            UserIntention.InternalTransfer,
            UserIntention.CreateTemplate,
            UserIntention.EditTemplate,
            UserIntention.EditScheduledTransfer,
            UserIntention.EditStandingOrder
            -> {
                DirectionsFactory.toSummaryFragment()
            }
            UserIntention.CreateStandingOrder -> {
                DirectionsFactory.toExecutionDetails()
            }
            else -> {
                DirectionsFactory.toDateFragment()
            }
        }

        // Rebuilt on every onViewCreated, so a recreated view gets a controller bound to the new
        // binding.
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

        // The snackbar field is public and is not assigned anywhere in this class. A snackbar
        // still showing is dismissed here when the view goes away.
        snackbar?.dismiss()
    }
}
