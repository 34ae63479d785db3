/*
 * Holds accessType, the defectTriesLeft and tcTokenTriesLeft counters, and two flags; eserviceURL
 * defaults to null when omitted.
 */
package de.zalvenex.library.api.model

data class RestEidFeatureContext(
    val accessType: String,
    val defectTriesLeft: Int,
    val enterDefectFields: Boolean,
    val tcTokenTriesLeft: Int,
    val eserviceURL: String? = null,
    val userEntry: Boolean,
)
