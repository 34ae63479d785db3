/*
 * Parcelable bank record; the Parcelize plugin generates the parceling from the constructor
 * properties.
 */
package com.jaldavik.mobile.android.mka.domain.model.bank

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bank(
    val name: String,
    val bankCode: String,
    val bic: String,
    val rz: String? = null,
    val isSparkasse: Boolean)
    : Parcelable {

    /**
     * Printing or string-joining a Bank shows only its bankCode.
     */
    override fun toString(): String {
        return bankCode.toString()
    }
}
