/*
 * A throwable error with a numeric code whose message overrides the Exception message.
 */
package de.zalvenex.library.api.model

data class RestServerResponseError(
    var code: Int,
    override var message: String,
) : Exception()
