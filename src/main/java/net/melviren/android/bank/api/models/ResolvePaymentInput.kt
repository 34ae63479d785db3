package net.melviren.android.bank.api.models

/**
 * What the user confirmed for a payment request: recipient, IBAN, optional BIC, amount and purpose.
 */
data class ResolvePaymentInput(
    val recipient: String,
    val iban: String,
    val bic: String? = null,
    val amount: String,
    val purpose: String,
)
