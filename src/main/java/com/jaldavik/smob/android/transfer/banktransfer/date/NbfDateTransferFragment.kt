/*
 * Hosts the date step of a bank transfer. The fragment inflates its layout and, once the view
 * exists, builds DateTransferController. The controller receives a fragment-scoped date view
 * model, the activity-scoped transfer view model, the cached view binding, the direction to the
 * summary screen and an ActivityHelper wrapping the host activity. The fragment also declares a
 * lazy, activity-scoped standing-order shared view model.
 */
package com.jaldavik.smob.android.transfer.banktransfer.date

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.smob.android.databinding.NbfDateTransferFragmentBinding
import kotlin.properties.ReadOnlyProperty
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date.NbfDateScreenImpl as DateTransferController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date.NbfDateTransferFragmentDirections as DateTransferDirections
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date.NbfDateViewModel as DateTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel as BankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel as DateTransferSharedViewModel
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.SFActivityHelper as ActivityHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NbfDateTransferFragment : Fragment(R.layout.nbf_date_transfer_fragment) {
    private val builder: DateTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The owner is this fragment, so this state is cleared with the fragment.
        getViewModel<DateTransferViewModel>(null, { this })
    }
    private val service: BankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity, so it is shared with any fragment of the same activity that asks
        // for this type.
        getViewModel<BankTransferViewModel>(null, { requireActivity() })
    }
    // The binding is bound once and then cached as a tag on the fragment's view.
    private val binding: NbfDateTransferFragmentBinding by ReadOnlyProperty<Fragment, NbfDateTransferFragmentBinding> { _, property ->
        val cached = requireView().getTag(property.name.hashCode()) as? ViewBinding
        // The tag key is the hash of the property name, so a cached binding belongs to the current
        // view only. Reading it before the view exists or after it is destroyed throws from
        // requireView.
        if (cached != null) {
            cached as NbfDateTransferFragmentBinding
        } else {
            val view = requireView()
            // Calls the generated static bind(View) by reflection, with a null receiver.
            val bound = NbfDateTransferFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfDateTransferFragmentBinding
            requireView().setTag(property.name.hashCode(), bound)
            bound
        }
    }
    private val resetAndReconnect: DateTransferSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DateTransferSharedViewModel>(null, { requireActivity() })
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are evaluated in order: builder first, then service and binding. All three are
        // resolved at this point, and the navigation direction is created anew on each call to
        // onViewCreated.
        DateTransferController(this, builder, service, binding, DateTransferDirections.toSummaryFragment(), ActivityHelper(requireActivity()))
    }
}
