/*
 * Carries a record that Gson reads from JSON, whose keys equal the property names, and maps it
 * field by field into KeaData. The blz, bank name, labels and info text are nullable. The PIN and
 * TAN format and length settings, rzId and the user-id flag are not nullable.
 */
package com.jaldavik.mobile.android.appvantage.data.model.kea

import com.google.gson.annotations.SerializedName
import sf.KeaData

data class KeaDataDto(
    @SerializedName("blz")
    val blz: String?,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("rzId")
    val rzId: Int,
    @SerializedName("labelUserId")
    val labelUserId: String?,
    @SerializedName("labelCustomerId")
    val labelCustomerId: String?,
    @SerializedName("defaultInfoText")
    val defaultInfoText: String?,
    @SerializedName("pinFormat")
    val pinFormat: Int,
    @SerializedName("pinLengthMin")
    val pinLengthMin: Int,
    @SerializedName("pinLengthMax")
    val pinLengthMax: Int,
    @SerializedName("tanFormat")
    val tanFormat: Int,
    @SerializedName("tanLengthMin")
    val tanLengthMin: Int,
    @SerializedName("tanLengthMax")
    val tanLengthMax: Int,
    @SerializedName("isUserIdNeeded")
    val isUserIdNeeded: Boolean
) {

    /**
     * Passes every value through unchanged, nulls included. Nothing here checks that a minimum
     * length is at most its maximum: pinLengthMin 6 with pinLengthMax 4 reaches KeaData exactly as
     * parsed.
     */
    fun toDomainModel(): KeaData {
        return KeaData(
            blz = blz,
            bankName = bankName,
            rzId = rzId,
            labelUserId = labelUserId,
            labelCustomerId = labelCustomerId,
            defaultInfoText = defaultInfoText,
            pinFormat = pinFormat,
            pinLengthMin = pinLengthMin,
            pinLengthMax = pinLengthMax,
            tanFormat = tanFormat,
            tanLengthMin = tanLengthMin,
            tanLengthMax = tanLengthMax,
            isUserIdNeeded = isUserIdNeeded,
        )
    }
}
