/*
 * Gives ViewModel subclasses helpers to update LiveData. postValue hands the value to the main
 * thread later, while setValue must run on the main thread.
 */
package com.jaldavik.smob.android

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Parent class for m-Ka ViewModel instances
 */
open class BaseViewModel : ViewModel() {
    protected fun <T> postValue(liveData: MutableLiveData<T>, value: T) = liveData.postValue(value)
    protected fun <T> setValue(liveData: MutableLiveData<T>, value: T) = liveData.setValue(value)
}
