/*
 * Holds a TAN method's numeric id and name as Gson reads them from the "id" and "name" keys, and
 * copies both into the domain TanMethod.
 */
package com.jaldavik.mobile.android.appvantage.data.model.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMethod

data class TanMethodDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
) {
    fun toDomainModel(): TanMethod {
        return TanMethod(
            id,
            name,
        )
    }
}
