/*
 * Maps the single JSON polling flag of a decoupled TAN answer into the domain DecoupledResponse.
 */
package com.jaldavik.mobile.android.mka.coredata.model.tan

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.tan.DecoupledResponse

data class DecoupledResponseDto(
    @SerializedName("polling")
    val polling: Boolean,
) {
    /**
     * The domain object receives the flag unchanged.
     */
    fun toDomainModel(): DecoupledResponse {
        return DecoupledResponse(polling)
    }
}
