/*
 * Helpers for LiveData progress flags, one-shot Unit events, and read-only exposure.
 */
package com.jaldavik.mobile.android.nbfutilities.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

suspend fun <T> MutableLiveData<Boolean>.withProgress(block: suspend () -> T): T {
    postValue(true)
    try {
        return block()
    } finally {
        postValue(false)
    }
}

/**
 * Does nothing when this is not actually a MutableLiveData.
 */
fun LiveData<Unit>.call() {
    (this as? MutableLiveData)?.postValue(Unit)
}

fun <T> MutableLiveData<T>.immutable(): LiveData<T> = this
