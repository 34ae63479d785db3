package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

import app.strings.StringTable

/**
 * The customer of a GIROexpress identification
 *
 * @property customerId the customer's id
 * @property customerCode the customer's code
 */
data class GiroExpressCustomerDto(
    @SerializedName(value = "CustomerID")
    val customerId: String?,
    @SerializedName(value = "CustomerCode")
    val customerCode: String?
) {
    /**
     * The prefix comes from the string table; a null customerId or customerCode is appended as the
     * text "null".
     */
    override fun toString(): String {
        return StringBuilder(StringTable.get(2236)).append(customerId).append(", customerCode=").append(
            customerCode).append(")").toString()
    }
}
