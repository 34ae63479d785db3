package net.melviren.android.bank.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of the request that resolves a payment request: who is paid, to which account, how
 * much and for what. Only bic may be null.
 */
@JsonClass(generateAdapter = true)
data class ResolvePaymentBody(
    @Json(name = "recipient") val recipient: String,
    @Json(name = "iban") val iban: String,
    @Json(name = "bic") val bic: String? = null,
    @Json(name = "amount") val amount: String,
    @Json(name = "purpose") val purpose: String,
)
