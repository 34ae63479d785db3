/*
 * Shows a refund-debit screen for one turnover. It builds a view model from the navigation
 * arguments, renders its summary items into the summary view, and opens the status screen when the
 * view model emits a navigation event. Tapping the button hands the refund to the view model.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfRefundDebitMkaFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfRefundDebitMkaFragment : Fragment(R.layout.nbf_refund_debit_mka_fragment) {

    private val binding by viewBinding(NbfRefundDebitMkaFragmentBinding::class.java) { }

    private val args by navArgs<NbfRefundDebitMkaFragmentArgs>()

    /**
     * The view model is scoped to the current back stack entry, or to this fragment if there is
     * none. Koin passes both navigation arguments to it as constructor parameters.
     */
    private val viewModel: NbfRefundDebitMkaViewModel by viewModel(
        ownerProducer = { findNavController().currentBackStackEntry ?: this },
        parameters = { parametersOf(args.mkaTurnoverId, args.accountId) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRefundDebit.setOnClickListener {
            viewModel.refundDebitWithOrderId()
        }

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so binding is
        // never touched after the view is destroyed.
        viewModel.summaryItems.observe(viewLifecycleOwner) { items ->
            binding.nslcRefundSummary.setItems(items)
        }

        // Every emission navigates, and the emitted value is ignored.
        viewModel.refundStatusNavEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(NbfRefundDebitMkaFragmentDirections.actionNbfRefundDebitMkaFragmentToNbfRefundDebitMkaStatusFragment())
        }
    }
}
