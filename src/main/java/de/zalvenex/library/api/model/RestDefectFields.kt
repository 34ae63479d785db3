/*
 * Groups optional RestDataValues for birthName and nationality, and either may be absent.
 */
package de.zalvenex.library.api.model

data class RestDefectFields(
    val birthName: RestDataValues?,
    val nationality: RestDataValues?,
)
