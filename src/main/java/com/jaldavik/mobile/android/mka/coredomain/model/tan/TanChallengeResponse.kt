/*
 * Holds a TAN challenge's order identifiers and texts; decoupled may be null, while tanMethod is
 * non-null.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod

data class TanChallengeResponse(
    val orderId: String,
    val orderReference: String,
    val challenge: String?,
    val tanInfoText: String?,
    val tanMediumDescription: String?,
    val decoupled: DecoupledResponse?,
    val tanMethod: TanMethod
)
