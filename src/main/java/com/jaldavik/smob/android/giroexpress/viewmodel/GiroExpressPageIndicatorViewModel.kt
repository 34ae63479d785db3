/*
 * Tracks the page indicator step, and visibility follows currentStep: it is true for any step and
 * false once the step is null.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GiroExpressPageIndicatorViewModel : ViewModel() {
    val currentStep = MutableLiveData<Int?>(1)
    val visibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(currentStep) { step -> postValue(step != null) }
    }

    /**
     * Calling this with no argument hides the indicator.
     */
    fun setupIndicatorView(currentStep: Int? = null) {
        this.currentStep.postValue(currentStep)
    }
}
