/*
 * Holds the status of a decoupled push TAN challenge as Gson reads it from capitalised JSON keys
 * such as RmCode and OrderApproved, and converts it into a domain object with the nullable fields
 * filled in.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.decoupled

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.decoupled.DecoupledPushTanChallengeStatus

data class DecoupledPushTanChallengeStatusDto(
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
    val orderApproved: Boolean,
) {
    /**
     * Each missing optional field gets a default: an empty string for text and timestamps, false
     * for flags; a reply with only RmCode and OrderApproved true yields rmText "", orderInserted
     * false and orderDelivTS "".
     */
    fun toDomainModel(): DecoupledPushTanChallengeStatus {
        return DecoupledPushTanChallengeStatus(
            rmCode = rmCode,
            rmText = rmText ?: "",
            orderInserted = orderInserted ?: false,
            orderInsTS = orderInsTS ?: "",
            orderDelivered = orderDelivered ?: false,
            orderDelivTS = orderDelivTS ?: "",
            orderApproved = orderApproved,
        )
    }
}
