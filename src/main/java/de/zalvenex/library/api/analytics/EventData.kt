package de.zalvenex.library.api.analytics

/**
 * This class is used for collecting information about the event for device analytics.
 */
data class EventData(
    val category: String,
    val action: String,
    val additionalData: String? = null
)
