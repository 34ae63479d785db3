/*
 * Gson-mapped response holding a list of file entries and a moreData flag.
 */
package com.jaldavik.mobile.android.mka.data.model.zvd

import com.google.gson.annotations.SerializedName

class EbicsZvdDto(
    @SerializedName("fileInformations")
    val fileInformations: List<EbicsZvdFileDto>,
    @SerializedName("moreData")
    val moreData: Boolean
)
