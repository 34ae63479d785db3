/*
 * Holds the optional download URL and passes it unchanged into the domain DownloadDetails.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.DownloadDetails
import app.strings.O

data class DownloadDetailsDto(
    @SerializedName("downloadurl") val downloadurl: String?
) {
    fun toDomainModel() = DownloadDetails(
        downloadurl = downloadurl
    )

    /**
     * Joins the O.a(7389) text, the URL and ")". A null URL prints as "null".
     */
    override fun toString(): String {
        return O.a(7389) + downloadurl + ")"
    }
}
