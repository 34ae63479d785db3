package com.jaldavik.mobile.android.appvantage.data.model.login.decoupled

import com.google.gson.annotations.SerializedName

import sf.PushTanChallengeStatus

data class PushTanChallengeStatusDto(
    @SerializedName("RmCode")
    val rmCode: String,
    @SerializedName("RmText")
    val rmText: String?,
    @SerializedName("OrderInserted")
    val orderInserted: Boolean?,
    @SerializedName("OrderInsTS")
    val orderInsTS: String?,
    @SerializedName("OrderDelivered")
    val orderDelivered: Boolean?,
    @SerializedName("OrderDelivTS")
    val orderDelivTS: String?,
    @SerializedName("OrderApproved")
    val orderApproved: Boolean
) {
    /**
     * Nullable text fields become empty strings and nullable flags become false, so these values
     * reach the domain object without nulls; rmCode and orderApproved pass through unchanged.
     */
    fun toDomainModel(): PushTanChallengeStatus = PushTanChallengeStatus(
        rmCode,
        rmText ?: "",
        orderInserted ?: false,
        orderInsTS ?: "",
        orderDelivered ?: false,
        orderDelivTS ?: "",
        orderApproved
    )
}
