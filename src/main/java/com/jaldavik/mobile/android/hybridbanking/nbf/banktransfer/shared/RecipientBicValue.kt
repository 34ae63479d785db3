/*
 * Wraps the recipient BIC string in an immutable Parcelable data class.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipientBicValue(val value: String) : Parcelable
