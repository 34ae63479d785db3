package de.zalvenex.library.api

/**
 * The events of an eID authentication that every authenticating flow reports.
 */
interface SharedAuthenticationCallback {
    fun onAuthenticationProgress(percentage: Int)
    fun onAdditionalDataRequired(requiredData: RequiredData)
}
