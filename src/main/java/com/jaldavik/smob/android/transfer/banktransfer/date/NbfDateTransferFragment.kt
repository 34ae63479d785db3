package com.jaldavik.smob.android.transfer.banktransfer.date

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.smob.android.databinding.NbfDateTransferFragmentBinding
import kotlin.properties.ReadOnlyProperty
import sf.ActivityHelper
import sf.BankTransferViewModel
import sf.DateTransferController
import sf.DateTransferDirections
import sf.DateTransferSharedViewModel
import sf.DateTransferViewModel
import sf.LayoutBinding
import com.jaldavik.smob.android.R
import sf.ViewModelResolver
import sf.ViewModelSource

class NbfDateTransferFragment : Fragment(R.layout.nbf_date_transfer_fragment) {
    /**
     * This is scoped to the fragment, so its state is dropped with the fragment.
     */
    private val builder: DateTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(this, null, { ViewModelSource.from(this) }, DateTransferViewModel::class, null)
    }
    /**
     * This is scoped to the activity, so transfer data entered in earlier fragments is visible
     * here.
     */
    private val service: BankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(this, null, { ViewModelSource.from(requireActivity()) }, BankTransferViewModel::class, null)
    }
    // The binding is bound once and then cached as a tag on the fragment's view.
    private val binding: NbfDateTransferFragmentBinding by ReadOnlyProperty<Fragment, NbfDateTransferFragmentBinding> { _, property ->
        val cached = requireView().getTag(property.name.hashCode()) as? LayoutBinding
        // A hit means this view was already bound, so the lookup by reflection is skipped.
        if (cached != null) {
            cached as NbfDateTransferFragmentBinding
        } else {
            val view = requireView()
            val bound = NbfDateTransferFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfDateTransferFragmentBinding
            // The binding is stored on the view rather than in a field, so it never outlives the
            // view it wraps.
            requireView().setTag(property.name.hashCode(), bound)
            bound
        }
    }
    /**
     * This is scoped to the activity and shared with other fragments in that activity.
     */
    private val resetAndReconnect: DateTransferSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(this, null, { ViewModelSource.from(requireActivity()) }, DateTransferSharedViewModel::class, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after super.onViewCreated, since binding needs the created view. The
        // controller receives the route to the summary screen.
        DateTransferController(this, builder, service, binding, DateTransferDirections.toSummaryFragment(), ActivityHelper(requireActivity()))
    }
}
