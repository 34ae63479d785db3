package net.melviren.android.bank.api.models

/**
 * A payment request once it is resolved: what was paid, to whom, and the request's status.
 */
data class ResolvedPayment(
    val requesterUri: String,
    val recipient: String,
    val iban: String,
    val bic: String? = null,
    val amount: String,
    val purpose: String,
    val status: String,
)
