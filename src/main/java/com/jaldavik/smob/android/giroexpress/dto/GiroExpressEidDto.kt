package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for eid client
 * @property customer the customer
 * @property ereignisId the event id
 * @property tan the TAN
 */
data class GiroExpressEidDto(
    @SerializedName(value = "Customer")
    val customer: GiroExpressCustomerDto,
    @SerializedName("EreigID")
    val ereignisId: String,
    @SerializedName("Tan")
    val tan: String
)
