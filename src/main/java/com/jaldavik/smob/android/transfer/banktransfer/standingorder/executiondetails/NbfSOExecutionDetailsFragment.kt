/*
 * Sets up the standing-order execution details screen once its view exists: it routes the shared
 * view model's error events to an error bottom sheet, then gives a controller the fragment, both
 * activity-scoped view models, the view binding and an activity helper. The view models are
 * resolved lazily through Koin on first use. The binding is built by reflection from the inflated
 * root view, so it may only be read while that view exists.
 */
package com.jaldavik.smob.android.transfer.banktransfer.standingorder.executiondetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfStandingOrderExecutionDetailsFragmentBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import com.jaldavik.smob.android.SFActivityHelper as ActivityHelper
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.executiondetails.NbfSOExecutionDetailsScreenImpl as StandingOrderExecutionDetailsController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel as StandingOrderHostViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel as StandingOrderViewModel
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NbfSOExecutionDetailsFragment : Fragment(R.layout.nbf_standing_order_execution_details_fragment) {

    // Both view models are shared with the hosting activity.
    private val reconnect: StandingOrderHostViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StandingOrderHostViewModel>(
            null,
            { requireActivity() },
        )
    }

    private val presentationModel: StandingOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StandingOrderViewModel>(
            null,
            { requireActivity() },
        )
    }

    // The binding is created once and cached as a tag on the fragment's root view.
    private val binding: NbfStandingOrderExecutionDetailsFragmentBinding by object :
        ReadOnlyProperty<Fragment, NbfStandingOrderExecutionDetailsFragmentBinding> {
        // The cache lives on the view itself, so a recreated view has no tag and gets a fresh
        // binding instead of one tied to a destroyed view; requireView throws outside the view's
        // lifetime.
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>,
        ): NbfStandingOrderExecutionDetailsFragmentBinding {
            (requireView().getTag(property.name.hashCode()) as? ViewBinding)?.let {
                // A tag that is not a ViewBinding falls through and is overwritten below.
                return it as NbfStandingOrderExecutionDetailsFragmentBinding
            }
            val view = requireView()
            // Calls the generated static bind(View) through reflection, binding the layout's views
            // onto the root that is already inflated.
            val created = NbfStandingOrderExecutionDetailsFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfStandingOrderExecutionDetailsFragmentBinding
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Error observation is registered before the controller is constructed.
        presentationModel.errorEvent.observeWithErrorBottomsheet(this)
        // The controller is constructed but not stored; the fragment keeps no reference to it
        // after this call.
        StandingOrderExecutionDetailsController(
            this,
            presentationModel,
            binding,
            reconnect,
            ActivityHelper(requireActivity()),
        )
    }
}
