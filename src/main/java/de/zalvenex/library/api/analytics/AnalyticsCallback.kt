package de.zalvenex.library.api.analytics

/**
 * Receives the library's analytics events.
 */
interface AnalyticsCallback {
    fun onAnalyticsEvent(eventData: EventData)
}
