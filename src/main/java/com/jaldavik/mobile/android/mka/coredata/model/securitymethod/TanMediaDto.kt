/*
 * Gson-read TAN medium whose name and nullable value pass unchanged into the domain TanMedia.
 */
package com.jaldavik.mobile.android.mka.coredata.model.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia

data class TanMediaDto(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String?,
) {
    fun toDomainModel(): TanMedia {
        return TanMedia(name, value)
    }
}
