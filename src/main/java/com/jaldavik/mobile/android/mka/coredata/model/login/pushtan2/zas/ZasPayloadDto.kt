package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.zas

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.zas.ZasPayload

data class ZasPayloadDto(
    @SerializedName("messages")
    val messages: List<ZasMessageDto>,
    @SerializedName("payload")
    val payload: ZasPayloadPayloadDto
) {
    /**
     * Messages keep their order, and an empty list maps to an empty list.
     */
    fun toDomainModel(): ZasPayload {
        return ZasPayload(
            messages = messages.map { it.toDomainModel() },
            payload = payload.toDomainModel()
        )
    }
}
