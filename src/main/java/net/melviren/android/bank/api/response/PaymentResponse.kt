/*
 * Models a payment response whose properties map to same-named JSON keys; every property is a
 * required String except bic, which may be null and defaults to null.
 */
package net.melviren.android.bank.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaymentResponse(
        @Json(name = "paidAt")
    public val paidAt: String,
        @Json(name = "recipient")
    public val recipient: String,
        @Json(name = "iban")
    public val iban: String,
        @Json(name = "bic")
    public val bic: String? = null,
        @Json(name = "amount")
    public val amount: String,
        @Json(name = "purpose")
    public val purpose: String,
)
