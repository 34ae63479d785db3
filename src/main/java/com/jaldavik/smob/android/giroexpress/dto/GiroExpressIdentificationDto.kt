package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

/**
 * The DTO to send to GIROexpress process
 * @property customer reference to [GiroExpressCustomerDto]
 * @property ereignisId the 'Ereignis-Id'
 */
data class GiroExpressIdentificationDto(
    @SerializedName(value = "EreigID")
    val ereignisId: String,
    @SerializedName(value = "Customer")
    val customer: GiroExpressCustomerDto
)
