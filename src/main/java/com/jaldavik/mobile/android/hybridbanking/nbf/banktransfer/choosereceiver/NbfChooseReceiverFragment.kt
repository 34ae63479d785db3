/*
 * Shows the bank-transfer step for choosing a receiver by handing the view binding, a per-screen
 * view model and an activity-scoped shared view model to a screen object that does the work. The
 * screen is built in onViewCreated and told to show on every onResume. Any paste-IBAN snackbar is
 * dismissed when the view is destroyed.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfChooseReceiverFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfChooseReceiverFragment :
    Fragment(R.layout.nbf_choose_receiver_fragment) {

    private val binding by viewBinding<NbfChooseReceiverFragmentBinding>()

    private val sharedViewModel: SharedBankTransferViewModel by activityViewModel()
    /**
     * The view model delegate is lazy, so the account id and user intention are read from the
     * shared model on first access; a null transfer value passes a null id.
     */
    private val viewModel: NbfChooseReceiverViewModel by viewModel {
        parametersOf(
            sharedViewModel.transferData.value?.accountIdValue,
            sharedViewModel.userIntention
        )
    }

    /**
     * Held here so that onDestroyView can dismiss a snackbar still on screen.
     */
    var pasteIbanSnackbar: Snackbar? = null
    private lateinit var screen: NbfChooseReceiverScreenImpl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen = NbfChooseReceiverScreenImpl(
            fragment = this,
            viewModel = viewModel,
            sharedViewModel = sharedViewModel,
            binding = binding,
            navActionToAmountFragment = NbfChooseReceiverFragmentDirections.toAmountFragment(),
        )
    }

    override fun onResume() {
        super.onResume()
        // Safe to use the lateinit screen here because onViewCreated runs before onResume.
        screen.onShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pasteIbanSnackbar?.dismiss()
    }
}
