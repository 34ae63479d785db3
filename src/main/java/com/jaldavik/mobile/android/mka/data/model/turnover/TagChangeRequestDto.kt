/*
 * Request body that sends one tag name under the JSON key "name".
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName

data class TagChangeRequestDto(
    @SerializedName("name") val name: String
)
