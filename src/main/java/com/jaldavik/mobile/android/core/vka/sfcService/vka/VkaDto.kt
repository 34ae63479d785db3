/*
 * Holds the reply for service key "IF": Gson fills it from JSON by the @SerializedName keys, and
 * VkaService names this class as its response type.
 */
package com.jaldavik.mobile.android.core.vka.sfcService.vka

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.core.sfc.service.SfcServiceResponse

/**
 * Only status is declared non-null; JSON key mkaId lands in property mkaid, so reads must use that
 * spelling.
 */
data class VkaDto(

    @SerializedName("status")
    val status: String,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("version")
    val version: Int?,

    @SerializedName("overview")
    val overview: List<VkaBannerDto>?,

    @SerializedName("disrupter")
    val disrupter: VkaDisrupterDto?,

    @SerializedName("logoutPageURL")
    val logoutPageURL: String?,

    @SerializedName("confirmationBannerURL")
    val confirmationBannerURL: String?,

    @SerializedName("persNr")
    val persNr: String?,

    @SerializedName("eventId")
    val eventId: String?,

    @SerializedName("mkaId")
    val mkaid: String?
) : SfcServiceResponse()
