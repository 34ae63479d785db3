/*
 * Carries two nullable flags, matomo and sentry, where null stays distinct from false.
 */
package de.zalvenex.library.api.model

data class RestAppTrackingFeatureContext(
    val matomo: Boolean?,
    val sentry: Boolean?,
)
