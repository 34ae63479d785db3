/*
 * Sets up the status screen by picking a view binder from the user intention held in the
 * activity-scoped shared view model, routing the shared error event to an error bottom sheet and
 * overriding back navigation. The shared view model, the fragment-scoped presenter and the legacy
 * dependencies are resolved lazily through Koin on first access, which happens in onViewCreated.
 * On back, the activity finishes with RESULT_OK when the shared model reports that a list needs
 * refreshing; otherwise the navigation back stack is popped.
 */
package com.jaldavik.smob.android.transfer.banktransfer.status

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.base.app.AppUtils
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfStatusFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel as TransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.NbfStatusScreenImpl as ActionButtonsBinder
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.NbfStatusViewModel as NbfStatusPresenter
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.NbfTemplateStatusScreenImpl as FormFieldsBinder
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Display status information for the current screen.
 */
internal class NbfStatusFragment : Fragment(R.layout.nbf_status_fragment) {

    // Scoped to the hosting activity
    private val service: TransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Passing the activity as the owner means every fragment using the same owner gets this
        // one instance, so its state is shared across them rather than reset per fragment.
        getViewModel<TransferViewModel>(
            null,
            { requireActivity() }
        )
    }

    // Scoped to this fragment
    private val presenter: NbfStatusPresenter by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<NbfStatusPresenter>(
            null,
            { this }
        )
    }

    private val binding: NbfStatusFragmentBinding by object :
        ReadOnlyProperty<Fragment, NbfStatusFragmentBinding> {
        // The binding is made by reflectively calling the generated static bind method on the
        // current view. A recreated view has no tag, so it gets a fresh binding. Reading this
        // before the view exists or after it is destroyed throws through requireView.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): NbfStatusFragmentBinding {
            // The binding is cached as a tag on the fragment's view, keyed by the property name
            val cached = requireView().getTag(property.name.hashCode()) as? NbfStatusFragmentBinding
            if (cached != null) {
                return cached
            }
            val created = NbfStatusFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, requireView()) as NbfStatusFragmentBinding
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    private val legacyDependencies: LegacyDependencies by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(LegacyDependencies::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtils.setHomeAsUpEnabled(false, requireActivity())

        // Template intentions get the form-field binder with the legacy dependencies, while the
        // other listed intentions get the action-button binder with the presenter; the created
        // binder is not kept in a field here.
        when (service.userIntention) {
            UserIntention.BankTransfer,
            UserIntention.InternalTransfer,
            UserIntention.CreateStandingOrder,
            UserIntention.EditScheduledTransfer,
            UserIntention.EditStandingOrder ->
                ActionButtonsBinder(this, service, presenter, binding)

            UserIntention.EditTemplate, UserIntention.CreateTemplate ->
                FormFieldsBinder(this, service, binding, legacyDependencies)
        }

        service.errorEvent.observeWithErrorBottomsheet(this)

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and a recreated view registers exactly one new callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (service.getListNeedsRefresh()) {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            })
    }
}
