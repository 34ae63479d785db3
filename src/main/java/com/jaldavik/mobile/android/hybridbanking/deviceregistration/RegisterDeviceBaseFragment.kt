/*
 * Base fragment that waits for a selected pending device registration id, hands it to its view
 * model for registration, and shows the view model's progress and errors on screen. Subclasses
 * supply the view model class, the fragment that carries the result listener, and the request key.
 * The listener is registered in onCreate, before any view exists. Progress and error observation
 * start in onViewCreated and are bound to the view lifecycle.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog

import kotlin.reflect.KClass

import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class RegisterDeviceBaseFragment<T : RegisterDeviceBaseViewModel>(
    contentLayoutId: Int,
    viewModelClass: KClass<out T>,
) : Fragment(contentLayoutId) {

    /**
     * Resolved lazily through Koin on first access; vmParameters is passed as a function
     * reference, so a subclass override is read at that moment.
     */
    protected val viewModel: T by viewModelForClass(clazz = viewModelClass, parameters = ::vmParameters)

    protected open fun vmParameters(): ParametersHolder = parametersOf()

    protected abstract val fragmentResultTargetFragment: Fragment

    protected abstract val requestKey: String

    protected var progressDialog: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Results arrive only when posted under requestKey to the fragment manager that
        // fragmentResultTargetFragment listens on.
        fragmentResultTargetFragment.setFragmentResultListener(requestKey) { _, bundle ->

            @Suppress("DEPRECATION") val result = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "REGISTER_DEVICE_USER_SELECTION_RESULT_KEY",
                    PendingDeviceRegistration.Id::class.java,
                )
            } else {
                bundle.getParcelable<Parcelable>("REGISTER_DEVICE_USER_SELECTION_RESULT_KEY") as? PendingDeviceRegistration.Id
            }

            // A missing or mistyped result is ignored silently, with no error shown.
            if (result != null) {
                viewModel.registerDevice(
                    result,
                    requireActivity(),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.progress.observe(viewLifecycleOwner) {
            // Any shown dialog is dismissed on every change, so at most one is visible; a false
            // value only dismisses.
            progressDialog?.dismiss()
            if (it) {
                progressDialog = ProgressDialog.create(
                    contextThemeWrapper = requireContext(),
                    viewLifecycleOwner = viewLifecycleOwner,
                ).also { it.show() }
            }
        }
        viewModel.errorEvent.observeWithErrorBottomsheet(fragment = this)
    }
}
