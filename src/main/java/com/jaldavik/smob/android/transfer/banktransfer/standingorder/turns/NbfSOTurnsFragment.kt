/*
 * Sets up a standing-order screen once its view is created, handing the fragment, the shared
 * bank-transfer view model, the view binding and the host standing-order view model to a
 * controller. Both view models are resolved lazily through Koin on first use. The binding is built
 * by reflection and cached on the root view, so it is valid only while that view exists.
 */
package com.jaldavik.smob.android.transfer.banktransfer.standingorder.turns

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.smob.android.databinding.NbfStandingOrderTurnsFragmentBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel as StandingOrderHostViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.turns.NbfSOTurnsScreenImpl as StandingOrderTurnsController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel as StandingOrderViewModel
import androidx.viewbinding.ViewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NbfSOTurnsFragment : Fragment(R.layout.nbf_standing_order_turns_fragment) {
    // Both view models are shared with the hosting activity.
    private val reconnect: StandingOrderHostViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StandingOrderHostViewModel>(
            null,
            { requireActivity() },
        )
    }
    /**
     * Like the field above, this resolves without locking on first read, and that read must happen
     * while the fragment is attached to an activity.
     */
    private val presentationModel: StandingOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StandingOrderViewModel>(
            null,
            { requireActivity() },
        )
    }

    // The binding is created once and cached as a tag on the fragment's root view.
    private val binding: NbfStandingOrderTurnsFragmentBinding by object :
        ReadOnlyProperty<Fragment, NbfStandingOrderTurnsFragmentBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): NbfStandingOrderTurnsFragmentBinding {
            (requireView().getTag(property.name.hashCode()) as? ViewBinding)?.let {
                // If a cached tag is a ViewBinding of another type under the same key, this cast
                // throws ClassCastException rather than replacing it.
                return it as NbfStandingOrderTurnsFragmentBinding
            }
            val view = requireView()
            val created = NbfStandingOrderTurnsFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfStandingOrderTurnsFragmentBinding
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the execution details fragment, this registers no error observer and passes no
        // activity helper; the controller instance is not kept.
        StandingOrderTurnsController(this, presentationModel, binding, reconnect)
    }
}
