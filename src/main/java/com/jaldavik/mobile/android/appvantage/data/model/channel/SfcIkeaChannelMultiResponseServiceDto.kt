/*
 * Turns a channel service response read from JSON into the domain
 * SfcIkeaChannelMultiResponseService. The JSON keys come from the SerializedName annotations, and
 * each field is copied across one to one.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName
import sf.SfcChannelMultiResponseService
import sf.SfcIkeaChannelMultiResponseService

/**
 * One concrete subtype of SfcChannelMultiResponseServiceDto, in which blz must be present while
 * keaBlz, bankName and hbcipt may be null.
 */
internal data class SfcIkeaChannelMultiResponseServiceDto(

    @SerializedName("status")
    val status: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("version")
    val version: Int,

    @SerializedName("blz")
    val blz: String,

    @SerializedName("keaBlz")
    val keaBlz: String?,

    @SerializedName("bankName")
    val bankName: String?,

    @SerializedName("hbcipt")
    val hbcipt: SfcHbciPinTanDto?

    ) : SfcChannelMultiResponseServiceDto() {

    /**
     * Fields pass through unchanged, and a null hbcipt stays null instead of being converted.
     */
    override fun toDomainModel(): SfcChannelMultiResponseService =
        SfcIkeaChannelMultiResponseService(
            status = status,
            id = id,
            version = version,
            blz = blz,
            keaBlz = keaBlz,
            bankName = bankName,
            hbcipt = hbcipt?.toDomainModel()
        )

}
