/*
 * Request item built by VkaService: service carries the key "IF", while id and version pass
 * through from VkaRequestSetup and may be null.
 */
package com.jaldavik.mobile.android.core.vka.sfcService.vka

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.core.sfc.service.SfcRequestServiceData

data class VkaServiceRequestData(

    @SerializedName("service")
    val service: String,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("version")
    val version: Int?

) : SfcRequestServiceData()
