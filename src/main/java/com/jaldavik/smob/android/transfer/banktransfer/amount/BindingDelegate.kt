/*
 * Supplies a fragment's view binding on demand by calling the generated static bind(View) method
 * through reflection and storing the result on the fragment's root view. Because the cache lives
 * on the view, a recreated view gets a fresh binding. Any access before the view exists, or after
 * it is destroyed, throws from requireView.
 */
package com.jaldavik.smob.android.transfer.banktransfer.amount

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jaldavik.smob.android.databinding.NbfAmountFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds [NbfAmountFragmentBinding] to the host's view on first access and caches it
 * as a view tag keyed by the property name.
 */
class BindingDelegate(private val host: Fragment): ReadOnlyProperty<Fragment, ViewBinding> {

    private fun KProperty<*>.bindView(): ViewBinding {
        val cached = host.requireView().getTag(name.hashCode()) as? ViewBinding
        if (cached != null) {
            return cached
        }

        val bindingClass: Class<NbfAmountFragmentBinding> = NbfAmountFragmentBinding::class.java

        // Invoked with a null receiver because bind is static.
        val bindMethod = bindingClass.getMethod("bind", View::class.java)

        val binding = bindMethod.invoke(null, host.requireView()) as NbfAmountFragmentBinding
        host.requireView().setTag(name.hashCode(), binding)
        return binding
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>) = property.bindView()
}
