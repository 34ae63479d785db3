package com.jaldavik.mobile.android.mka.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base viewmodel class to prevent directly accessing or posting values/events on the result live data.
 * Child viewmodel should apply business logic on the data and post/set their result using [set] or [post].
 * UI (fragments/dialogs) should use these functions to subscribe to the result data.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Throws ClassCastException unless the LiveData is a MutableLiveData; must run on the main
     * thread.
     */
    protected fun <T> setValue(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).value = value
    }

    /**
     * Callable from any thread; if several posts arrive before delivery, only the last is kept.
     */
    protected fun <T> postValue(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).postValue(value)
    }

    fun <T> LiveData<T>.post(value: T) {
        postValue(this, value)
    }

    protected fun <T> LiveData<T>.set(value: T) {
        setValue(this, value)
    }
}
