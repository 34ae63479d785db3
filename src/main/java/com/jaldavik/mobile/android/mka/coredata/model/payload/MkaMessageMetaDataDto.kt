/*
 * Carries the JSON humanReadable flag and maps it to the domain MessageMetaData.
 */
package com.jaldavik.mobile.android.mka.coredata.model.payload

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.common.MessageMetaData
import kotlinx.serialization.Serializable

@Serializable
data class MkaMessageMetaDataDto(
    @SerializedName("humanReadable")
    val humanReadable: Boolean?
) {

    /**
     * A missing or null flag is passed on as null in the domain model.
     */
    fun toDomainModel() = MessageMetaData(
        humanReadable = humanReadable
    )

}
