/*
 * Builds ViewBinding delegates for fragments. The reified and Class-based overloads turn a binding
 * class into a binder lambda that calls its static bind(View) by reflection on requireView().
 * viewBindingFragmentWithCallbacks then picks a dialog-specific or a plain fragment property based
 * on the receiver's runtime type. The binder runs only when the returned property invokes it, so
 * the fragment's view must exist at that moment or requireView() throws.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

private const val ERROR_ACCESS_AFTER_DESTROY = "Accessing viewBinding after Lifecycle is destroyed or hasn't been created yet. The instance of viewBinding isn't cached."
private const val ERROR_ACCESS_BEFORE_VIEW_READY = "Host view isn't ready to create a ViewBinding instance"

/**
 * Creates a [ViewBindingProperty] whose [ViewBinding] is obtained via the inferred [VB.bind] method.
 */
inline fun <reified VB : ViewBinding> Fragment.viewBinding(
        noinline onViewDestroyed: (VB) -> Unit = {}
): ViewBindingProperty<Fragment, VB> = viewBinding(VB::class.java, onViewDestroyed)

/**
 * @param [viewBindingClass] is used if the inferred type is not accessible (it's private, for example)
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Fragment.viewBinding(
        viewBindingClass: Class<VB>,
        onViewDestroyed: (VB) -> Unit = {}
): ViewBindingProperty<Fragment, VB> =
        viewBindingFragmentWithCallbacks<Fragment, VB>(
                viewBinder = { viewBindingClass.getMethod("bind", View::class.java).invoke(null, requireView()) as VB },
                onViewDestroyed = onViewDestroyed
        )


/**
 * Creates a [ViewBindingProperty] whose ViewBinding is obtained via [viewBinder].
 * A [DialogFragment] gets a dialog specific property.
 */
fun <F : Fragment, VB : ViewBinding> Fragment.viewBindingFragmentWithCallbacks(
        viewBinder: (F) -> VB,
        onViewDestroyed: (VB) -> Unit = {}
): ViewBindingProperty<F, VB> =
        if (this is DialogFragment) {
            // The check is on the receiver fragment, not on F, so a DialogFragment receiver gets
            // the dialog variant even when F is declared as plain Fragment.
            dialogFragmentViewBinding(onViewDestroyed, viewBinder)
        } else {
            fragmentViewBinding(onViewDestroyed, viewBinder)
        }

/**
 * Binder and callback are passed to the constructor in the opposite order from these parameters,
 * after viewNeedsInitialization, which defaults to true.
 */
fun <F : Fragment, VB : ViewBinding> dialogFragmentViewBinding(
        onViewDestroyed: (VB) -> Unit,
        viewBinder: (F) -> VB,
        viewNeedsInitialization: Boolean = true
): ViewBindingProperty<F, VB> = DialogFragmentViewBindingProperty(viewNeedsInitialization, viewBinder, onViewDestroyed)

/**
 * Mirrors dialogFragmentViewBinding with the same argument order and default, building the
 * non-dialog property instead.
 */
fun <F : Fragment, VB : ViewBinding> fragmentViewBinding(
        onViewDestroyed: (VB) -> Unit,
        viewBinder: (F) -> VB,
        viewNeedsInitialization: Boolean = true
): ViewBindingProperty<F, VB> = FragmentViewBindingProperty(viewNeedsInitialization, viewBinder, onViewDestroyed)
