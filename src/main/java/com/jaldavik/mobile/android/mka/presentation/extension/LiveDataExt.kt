/*
 * Helpers that post Unit events on LiveData and expose a mutable LiveData as read-only.
 */
package com.jaldavik.mobile.android.mka.presentation.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Posts Unit only when the instance is really a MutableLiveData; any other LiveData is left
 * untouched.
 */
fun LiveData<Unit>.call() {
    when (this) {
        is MutableLiveData -> this.postValue(Unit)
    }
}

fun <T> MutableLiveData<T>.immutable(): LiveData<T> = this
