/*
 * Hosts the receiver-choosing step of a bank transfer and hands its views and view models to a
 * screen object. The view binding is created lazily by reflection and cached on the root view. The
 * shared view model comes from the activity scope, and the fragment's own view model gets the
 * account id and user intention from it. onViewCreated builds the screen with directions to the
 * amount step, onResume tells it to show, and onDestroyView dismisses any open snackbar.
 */
package com.jaldavik.smob.android.transfer.banktransfer.choosereceiver

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.smob.android.databinding.NbfChooseReceiverFragmentBinding
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.NbfChooseReceiverFragmentDirections
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.NbfChooseReceiverScreenImpl as ChooseReceiverScreen
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.NbfChooseReceiverViewModel as ChooseReceiverViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import com.jaldavik.smob.android.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NbfChooseReceiverFragment : Fragment(R.layout.nbf_choose_receiver_fragment) {

    private val binding: NbfChooseReceiverFragmentBinding by object : ReadOnlyProperty<Fragment, NbfChooseReceiverFragmentBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): NbfChooseReceiverFragmentBinding {
            // The binding is cached as a tag on the fragment's root view
            val cached = requireView().getTag(property.name.hashCode()) as? ViewBinding
            if (cached != null) {
                return cached as NbfChooseReceiverFragmentBinding
            }
            val view = requireView()
            // invoke with a null receiver works because the generated bind(View) is static.
            val created = NbfChooseReceiverFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfChooseReceiverFragmentBinding
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    /**
     * Passed to Koin as owner providers: the activity owner makes the shared view model the same
     * instance for every fragment of that activity, while the fragment owner scopes client to this
     * fragment.
     */
    private val activityProvider = { requireActivity() }
    private val fragmentProvider = { this }

    // Shared with the activity
    private val service: SharedBankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SharedBankTransferViewModel>(null, activityProvider)
    }

    // Own ViewModel
    private val parametersProvider = {
        parametersOf(
            (service.transferData.value as SharedBankTransferData?)?.accountIdValue,
            service.userIntention
        )
    }
    /**
     * Scoped to this fragment; its parameters are read on first access, with a null account id
     * when there is no current transfer data.
     */
    private val client: ChooseReceiverViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ChooseReceiverViewModel>(null, fragmentProvider, null, parametersProvider)
    }

    private lateinit var screen: ChooseReceiverScreen

    var snackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val directions: NavDirections = NbfChooseReceiverFragmentDirections.toAmountFragment()
        // This first read of client creates its view model, which reads service's current transfer
        // data.
        screen = ChooseReceiverScreen(this, client, service, binding, directions)
    }

    override fun onResume() {
        super.onResume()
        screen.onShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
    }
}
