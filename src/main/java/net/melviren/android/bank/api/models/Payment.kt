package net.melviren.android.bank.api.models

/**
 * A payment that was made: when, to whom, to which account, how much and for what.
 */
data class Payment(
    val paidAt: String,
    val recipient: String,
    val iban: String,
    val bic: String? = null,
    val amount: String,
    val purpose: String,
)
