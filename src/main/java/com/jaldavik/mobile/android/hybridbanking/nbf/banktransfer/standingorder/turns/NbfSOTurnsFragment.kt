/*
 * Hosts the standing-order turns screen. It inflates its layout, and once the view exists it
 * passes itself, the binding and both activity-scoped view models to NbfSOTurnsScreenImpl, which
 * holds the screen's logic.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.turns

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfStandingOrderTurnsFragmentBinding

class NbfSOTurnsFragment : Fragment(R.layout.nbf_standing_order_turns_fragment) {

    /**
     * Activity-scoped, so this instance is shared with any other fragment of the same activity
     * that requests it.
     */
    private val sharedSOViewModel by activityViewModel<NbfSOSharedViewModel>()
    private val sharedViewModel by activityViewModel<SharedBankTransferViewModel>()

    private val binding by viewBinding(NbfStandingOrderTurnsFragmentBinding::class.java) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so that the view backing the binding already exists; the created
        // instance is not stored in a field.
        NbfSOTurnsScreenImpl(
            this,
            sharedViewModel,
            binding,
            sharedSOViewModel
        )
    }
}
