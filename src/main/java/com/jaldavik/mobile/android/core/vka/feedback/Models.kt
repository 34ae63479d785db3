/*
 * Extension functions map a possibly null VkaData to VkaAemAssetData or VkaTrackerData, yielding
 * null when an identifier is missing; an asset converts to tracker data field for field.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import com.jaldavik.mobile.android.core.vka.dao.VkaData

// --- Extension-Funktionen ---
fun VkaData?.trackingId(): String? = this?.let { "${it.sfcId ?: "0"}-${it.sfcVersion ?: "0"}" }

/**
 * The default id joins sfcId and sfcVersion, each falling back to "0", so sfcId 12 without a
 * version gives "12-0".
 */
fun VkaData?.toAemAsset(blz: String, trackingId: String = this.trackingId().orEmpty()): VkaAemAssetData? {
    return if (this == null || trackingId.isEmpty() || this.mkaid.isNullOrBlank() || this.eventId.isNullOrBlank() || this.persNr.isNullOrEmpty()) {
        null
    } else {
        VkaAemAssetData(
            persNr = this.persNr, eventId = this.eventId, mkaId = this.mkaid,
            campaignId = trackingId, blz = blz
        )
    }
}

fun VkaData?.toTrackerData(blz: String, campaignId: String): VkaTrackerData? {
    // Unlike toAemAsset, persNr here must also be non-blank.
    return if (this == null || this.mkaid.isNullOrBlank() || this.eventId.isNullOrBlank() || this.persNr.isNullOrBlank()) {
        null
    } else {
        VkaTrackerData(
            mkaId = this.mkaid, eventId = this.eventId, persNr = this.persNr,
            blz = blz, campaignId = campaignId
        )
    }
}

fun VkaAemAssetData?.toTrackerData() = this?.let { asset ->
    VkaTrackerData(asset.mkaId, asset.eventId, asset.persNr, asset.blz, asset.campaignId)
}
