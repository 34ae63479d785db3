/*
 * Wraps one non-null returnURL string, kept as text rather than parsed.
 */
package de.zalvenex.library.api.model

data class RestDeeplink(
    val returnURL: String,
)
