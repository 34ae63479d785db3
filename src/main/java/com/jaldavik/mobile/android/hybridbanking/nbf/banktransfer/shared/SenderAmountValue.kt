/*
 * Wraps the sender's Amount in a Parcelable data class, with @Parcelize generating the parcel
 * code.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcelable
import com.jaldavik.mobile.android.model.Amount
import kotlinx.parcelize.Parcelize

@Parcelize
data class SenderAmountValue(val value: Amount) : Parcelable
