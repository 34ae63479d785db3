/*
 * Hosts the sender-account step of a bank transfer. The fragment inflates its layout and resolves
 * two view models lazily through Koin: the transfer view model is scoped to the activity, and the
 * screen view model is scoped to this fragment. Once the view exists, both view models, the view
 * binding, the fromSummary argument and one more Koin dependency go to
 * ChooseSenderAccountController.
 */
package com.jaldavik.smob.android.transfer.banktransfer.choosesender

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.smob.android.databinding.NbfChooseSenderAccountFragmentBinding
import kotlin.properties.ReadOnlyProperty
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.NbfChooseSenderAccountScreenImpl as ChooseSenderAccountController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.NbfChooseSenderAccountViewModel as ChooseSenderAccountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel as BankTransferViewModel
import com.jaldavik.smob.android.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NbfChooseSenderAccountFragment : Fragment(R.layout.nbf_choose_sender_account_fragment) {

    // The binding is bound once and then cached as a tag on the fragment's view.
    private val binding: NbfChooseSenderAccountFragmentBinding by ReadOnlyProperty<Fragment, NbfChooseSenderAccountFragmentBinding> { _, property ->
        val cached = requireView().getTag(property.name.hashCode()) as? ViewBinding
        // The tag key is the hash of the property name, so the cache lives on the current view and
        // a recreated view gets a fresh binding. Reading this before the view exists throws from
        // requireView.
        if (cached != null) {
            cached as NbfChooseSenderAccountFragmentBinding
        } else {
            val view = requireView()
            // Calls the generated static bind(View) by reflection, with a null receiver.
            val bound = NbfChooseSenderAccountFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfChooseSenderAccountFragmentBinding
            requireView().setTag(property.name.hashCode(), bound)
            bound
        }
    }
    private val service: BankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The owner is the activity, so fragments of that activity share one instance.
        getViewModel<BankTransferViewModel>(null, { requireActivity() })
    }
    private val userSignOut: ChooseSenderAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ChooseSenderAccountViewModel>(null, { this }) {
            // Resolving userSignOut also forces service to resolve first.
            parametersOf(service, fromSummary)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get() resolves from Koin whatever type the controller's last parameter needs.
        ChooseSenderAccountController(this, userSignOut, service, binding, fromSummary, get())
    }

    /**
     * Missing arguments or a missing key both give false.
     */
    private val fromSummary: Boolean
        get() = arguments?.getBoolean("fromSummary") ?: false
}
