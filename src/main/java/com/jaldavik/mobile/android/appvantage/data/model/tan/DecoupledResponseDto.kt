/*
 * Gson-mapped decoupled-TAN response that carries a polling flag and converts it to the domain
 * type.
 */
package com.jaldavik.mobile.android.appvantage.data.model.tan

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.coredomain.model.tan.DecoupledResponse as Decoupled

data class DecoupledResponseDto(
    @SerializedName("polling")
    val polling: Boolean
) {
    /**
     * Builds the domain DecoupledResponse, imported under the alias Decoupled, from the polling
     * flag alone.
     */
    fun toDomainModel(): Decoupled {
        return Decoupled(polling)
    }
}
