/*
 * Carries the five identifiers for a tracking request and renders them for logs, either in full or
 * masked.
 */
package com.jaldavik.mobile.android.core.vka.feedback

data class VkaTrackerData(
    val mkaId: String,
    val eventId: String,
    val persNr: String,
    val blz: String,
    val campaignId: String
) {
    override fun toString(): String =
        "VkaTrackerData(mkaId='$mkaId', eventId='$eventId', persNr='$persNr', blz='$blz', campaignId='$campaignId')"

    /**
     * Non-verbose output replaces mkaId and persNr with asterisks, keeping eventId, blz and
     * campaignId readable.
     */
    fun toProtocolString(verbose: Boolean = false): String =
        if (verbose) {
            toString()
        } else {
            asteriskedString()
        }

    private fun asteriskedString(): String =
        "VkaTrackerData(mkaId='*', eventId='$eventId', persNr='*', blz='$blz', campaignId='$campaignId')"
}
