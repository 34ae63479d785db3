package com.jaldavik.mobile.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Allows to create a [ViewModel] using a function/lambda to create the [ViewModel]
 */
class DelegateViewModelFactory<T>(
    private val type: Class<T>,
    private val creator: () -> T
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass must be type or one of its supertypes; the cast below then trusts creator to
        // return it.
        if (!modelClass.isAssignableFrom(type)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return creator() as T
    }
}
