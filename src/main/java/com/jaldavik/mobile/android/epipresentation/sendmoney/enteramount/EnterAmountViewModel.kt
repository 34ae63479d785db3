/*
 * Holds the entered amount. updateAmount ignores null and posts any other value, so amount keeps
 * its last non-null value.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.enteramount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.model.Amount

class EnterAmountViewModel : ViewModel() {

    private val _amount = MutableLiveData<Amount>()
    val amount = _amount as LiveData<Amount>

    fun updateAmount(validatedAmount: Amount?) {
        if(validatedAmount != null) _amount.postValue(validatedAmount)
    }
}
