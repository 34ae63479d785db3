/*
 * Carries a required session token and consent flag, plus optional completion conditions, deeplink
 * and feature contexts.
 */
package de.zalvenex.library.api.model

data class RestMobileContext(
    val mobileSessionToken: String,
    val requiresUserConsent: Boolean,
    val completionConditions: List<List<String>>?,
    val deeplink: RestDeeplink? = null,
    val featureContexts: RestFeatureContexts?,
)
