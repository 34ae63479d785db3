package com.jaldavik.smob.android.transfer.banktransfer.choosereceiver

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.smob.android.databinding.NbfChooseReceiverFragmentBinding
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import sf.ChooseReceiverScreen
import sf.ChooseReceiverViewModel
import sf.FragmentViewModels
import sf.LayoutBinding
import sf.NbfChooseReceiverFragmentDirections
import sf.Parameters
import com.jaldavik.smob.android.R
import sf.SharedBankTransferViewModel
import sf.StoreOwner
import sf.StoreOwnerHolder

class NbfChooseReceiverFragment : Fragment(R.layout.nbf_choose_receiver_fragment) {

    /**
     * Binds once per view; a recreated view carries no tag, so it gets a fresh binding. Valid only
     * while the view exists.
     */
    private val binding: NbfChooseReceiverFragmentBinding by object : ReadOnlyProperty<Fragment, NbfChooseReceiverFragmentBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): NbfChooseReceiverFragmentBinding {
            // The binding is cached as a tag on the fragment's root view
            val cached = requireView().getTag(property.name.hashCode()) as? LayoutBinding
            if (cached != null) {
                return cached as NbfChooseReceiverFragmentBinding
            }
            val view = requireView()
            val created = NbfChooseReceiverFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfChooseReceiverFragmentBinding
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    /**
     * Lambdas defer requireActivity and the cast until a ViewModel is resolved, once the fragment
     * is attached.
     */
    private val activityProvider = { StoreOwnerHolder.from(requireActivity() as StoreOwner) }
    private val fragmentProvider = { StoreOwnerHolder.from(this as StoreOwner) }

    // Shared with the activity
    private val service: SharedBankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentViewModels.resolve(this, null, activityProvider, SharedBankTransferViewModel::class, null)
    }

    // Own ViewModel
    private val parametersProvider = {
        Parameters.of(
            (service.transferData().current() as SharedBankTransferData?)?.receiver(),
            service.transferOptions()
        )
    }
    /**
     * Scoped to this fragment; its parameters are read on first access, with a null receiver when
     * there is no current transfer data.
     */
    private val client: ChooseReceiverViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentViewModels.resolve(this, null, fragmentProvider, ChooseReceiverViewModel::class, parametersProvider)
    }

    private lateinit var screen: ChooseReceiverScreen

    var snackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val directions: NavDirections = NbfChooseReceiverFragmentDirections.toAmountFragment()
        // Rebuilt on every view creation; onResume relies on it already being set.
        screen = ChooseReceiverScreen(this, client, service, binding, directions)
    }

    override fun onResume() {
        super.onResume()
        screen.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed so it does not outlive the view.
        snackbar?.dismiss()
    }
}
