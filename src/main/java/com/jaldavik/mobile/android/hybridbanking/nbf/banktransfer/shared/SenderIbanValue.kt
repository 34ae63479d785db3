/*
 * Parcelable sender IBAN holder whose raw string is passed to IbanValue's constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SenderIbanValue(private val _value: String) : IbanValue(_value), Parcelable
