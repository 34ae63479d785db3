/*
 * Pairs an ocr value with a user value, and either may be null.
 */
package de.zalvenex.library.api.model

data class RestDataValues(
    val ocr: String?,
    val user: String?,
)
