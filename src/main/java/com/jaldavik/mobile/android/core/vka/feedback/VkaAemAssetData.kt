/*
 * Immutable holder of the identifiers toAemAsset requires, later convertible to VkaTrackerData.
 */
package com.jaldavik.mobile.android.core.vka.feedback

data class VkaAemAssetData(val persNr: String, val eventId: String, val mkaId: String, val campaignId: String, val blz: String)
