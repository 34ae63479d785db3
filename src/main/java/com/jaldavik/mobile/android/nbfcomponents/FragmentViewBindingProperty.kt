package com.jaldavik.mobile.android.nbfcomponents

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * A fragment's binding, made on first read and kept until the view's lifecycle ends; then it is
 * dropped and [onViewDestroyed] gets it. A binding read while that lifecycle is already
 * destroyed is not kept.
 */
open class FragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(
    private val viewNeedsInitialization: Boolean,
    private val viewBinder: (F) -> VB,
    private val onViewDestroyed: (VB) -> Unit
) : ViewBindingProperty<F, VB> {

    private var binding: VB? = null

    protected open fun getLifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner

    override fun getValue(thisRef: F, property: KProperty<*>): VB {
        binding?.let { return it }
        check(!viewNeedsInitialization || thisRef.view != null) {
            "Host view isn't ready to create a ViewBinding instance"
        }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val viewBinding = viewBinder(thisRef)
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return viewBinding
        }
        binding = viewBinding
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        })
        return viewBinding
    }

    override fun clear() {
        val viewBinding = binding ?: return
        binding = null
        onViewDestroyed(viewBinding)
    }
}

/**
 * The same for a dialog fragment: one shown as a dialog keeps the binding for the fragment's
 * lifecycle, one embedded as a view for its view's lifecycle.
 */
class DialogFragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(
    viewNeedsInitialization: Boolean,
    viewBinder: (F) -> VB,
    onViewDestroyed: (VB) -> Unit
) : FragmentViewBindingProperty<F, VB>(viewNeedsInitialization, viewBinder, onViewDestroyed) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner =
        if ((thisRef as DialogFragment).showsDialog) thisRef else thisRef.viewLifecycleOwner
}
