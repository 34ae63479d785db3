/*
 * Pairs a required business use case with an optional contact and organization.
 */
package de.zalvenex.library.api.model

data class RestTransactionInfoFeatureContext(
    val businessUseCase: String,
    val contact: RestContact?,
    val organization: String?,
)
