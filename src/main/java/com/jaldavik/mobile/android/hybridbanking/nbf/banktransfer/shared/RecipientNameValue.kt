/*
 * Parcels the raw name, and each read of value recomputes the shortened form.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipientNameValue(private val _value: String) : Parcelable {
	
	// Trimmed name, cut to at most 70 characters
	val value: String
		get() {
			val receiverValue = _value.trim()
			
			return if (receiverValue.length > 70) {
				// Trimming again removes spaces exposed by the cut, so the result can be shorter
				// than 70.
				receiverValue.substring(0, 70).trim()
			} else {
				receiverValue
			}
		}
}
