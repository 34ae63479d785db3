package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

/**
 * The identification order DTO
 * @property type the type
 * @property ereignisId the event id
 * @property customer the customer
 */
data class GiroExpressIdentificationOrderDto(
    @SerializedName("Type")
    val type: String,
    @SerializedName("EreigID")
    val ereignisId: String,
    @SerializedName(value = "Customer")
    val customer: GiroExpressCustomerDto
)
