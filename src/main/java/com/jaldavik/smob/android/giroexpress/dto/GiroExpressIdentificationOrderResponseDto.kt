package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

/**
 * The response to an identification order
 * @property status the [GiroExpressOrderState]
 * @property internalId giroExpress' internal order id
 * @property companyId giroXpress' company Id
 * @property transactionToken the transaction token
 * @property mobileToken the mobile token
 */
data class GiroExpressIdentificationOrderResponseDto(
        @SerializedName(value = "Status")
        val status: GiroExpressOrderState,
        @SerializedName(value = "InternalId")
        val internalId: String,
        @SerializedName(value = "CompanyId")
        val companyId: String?,
        @SerializedName(value = "TransactionToken")
        val transactionToken: String?,
        @SerializedName(value = "MobileToken")
        val mobileToken: String?
) {

    enum class GiroExpressOrderState {
        @SerializedName(value = "START_SDK")
        STATE_START_SDK,

        @SerializedName(value = "REVIEW_PENDING")
        STATE_REVIEW_PENDING,

        @SerializedName(value = "CALL_NEO")
        STATE_CALL_NEO,

        @SerializedName(value = "WAIT_FOR_TAN")
        STATE_WAIT_FOR_TAN,

        @SerializedName(value = "FAILED")
        STATE_FAILED,

        /**
         * OTHER is just one more wire value, not a fallback for unknown statuses.
         */
        @SerializedName(value = "OTHER")
        STATE_OTHER
    }
}
