/*
 * Builds the choose-sender-account screen: the fragment inflates its layout and gathers a shared
 * transfer view model, its own view model (built from that shared model and the fromSummary flag)
 * and an injected icon loader. Once the view exists, it passes all of them with the view binding
 * to NbfChooseSenderAccountScreenImpl.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfChooseSenderAccountFragmentBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfChooseSenderAccountFragment :
    Fragment(R.layout.nbf_choose_sender_account_fragment) {

    private val binding: NbfChooseSenderAccountFragmentBinding by viewBinding()

    /**
     * Scoped to the host activity, so fragments in the same activity share this instance.
     */
    private val sharedViewModel: SharedBankTransferViewModel by activityViewModel()

    private val viewModel: NbfChooseSenderAccountViewModel by viewModel {
        parametersOf(sharedViewModel, fromSummary)
    }

    private val iconLoader: MkaIconLoader by inject()

    /**
     * Read from the arguments on each access; missing arguments or a missing key give false.
     */
    private val fromSummary: Boolean
        get() = arguments?.getBoolean("fromSummary") ?: false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Built only after the view is created, because the binding depends on it; no reference to
        // the instance is kept.
        NbfChooseSenderAccountScreenImpl(
            this,
            viewModel,
            sharedViewModel,
            binding,
            fromSummary,
            iconLoader
        )
    }
}
