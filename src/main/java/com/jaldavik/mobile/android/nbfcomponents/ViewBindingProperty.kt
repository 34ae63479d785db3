/*
 * Read-only delegate for a ViewBinding that callers can also clear.
 */
package com.jaldavik.mobile.android.nbfcomponents

import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty

interface ViewBindingProperty<R, T : ViewBinding> : ReadOnlyProperty<R, T> {
    fun clear()
}
