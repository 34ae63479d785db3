/*
 * Provides a fragment's view binding as a read-only delegated property, built on first read and
 * cached as a tag on the fragment's root view under the property name's hash. Every read calls
 * requireView, so it only works while the view exists, and a recreated view gets a fresh binding.
 */
package com.jaldavik.smob.android.preferences.account.fragment

import android.view.View

import androidx.fragment.app.Fragment

import com.jaldavik.smob.android.databinding.AccountListFragmentSortBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import androidx.viewbinding.ViewBinding

/**
 * Resolves a view binding lazily and caches it on the fragment root view.
 */
internal class BindingDelegate<F : Fragment, T : ViewBinding>(
    private val fragment: F
) : ReadOnlyProperty<F, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: F, property: KProperty<*>): T {
        // A tag already stored under this key is reused, so bind runs once per view.
        return (fragment.requireView().getTag(property.name.hashCode()) as? ViewBinding
            ?: invokeMethodBind(fragment.requireView()).also {
                fragment.requireView().setTag(property.name.hashCode(), it)
            }) as T
    }

    private fun invokeMethodBind(view: View): ViewBinding {
        // Finds the static bind(View) method by reflection and calls it with a null receiver,
        // whatever T is.
        return AccountListFragmentSortBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, view) as AccountListFragmentSortBinding
    }
}
