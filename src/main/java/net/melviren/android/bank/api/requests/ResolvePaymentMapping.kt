/*
 * Builds a ResolvePaymentBody from a ResolvePaymentInput by copying the five same-named fields
 * across unchanged, with no conversion or check.
 */
@file:JvmName("ResolvePaymentBodyKt")

package net.melviren.android.bank.api.requests

import net.melviren.android.bank.api.models.ResolvePaymentInput

internal fun ResolvePaymentInput.toResolvePaymentBody(): ResolvePaymentBody {
    return ResolvePaymentBody(
            recipient = recipient,
            iban = iban,
            bic = bic,
            amount = amount,
            purpose = purpose
    )
}
