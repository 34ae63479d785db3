/*
 * Holds the onboarding URL given at construction and exposes it read-only as LiveData for the
 * information page.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel

class AccountingOnboardingInformationViewModel(onboardingUrl: String) : BaseViewModel() {

    val onboardingPage: LiveData<String> = MutableLiveData()

    init {
        (onboardingPage as MutableLiveData).postValue(onboardingUrl)
    }
}
