/*
 * Turns the payment-creation response into domain models by copying each field one for one: the
 * top mapper converts each rule, each rule converts its constraint, and each constraint converts
 * its maximum amount. Nothing is checked or changed, so a field added to a DTO needs a matching
 * line here. The file-level JVM name lets Java callers reach these functions through
 * CreateP2PPaymentsResponseDtoKt.
 */
@file:JvmName("CreateP2PPaymentsResponseDtoKt")

package com.jaldavik.mobile.android.epi.data.model.payment

import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsConstraintResponse
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsMaxAmount
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsResponse
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsRulesResponse

fun CreateP2PPaymentsResponseDto.toDomain(): CreateP2PPaymentsResponse = CreateP2PPaymentsResponse(
    consentTokenType = this.consentTokenType,
    p2pPaymentId = this.p2pPaymentId,
    payeeProxyHash = this.payeeProxyHash,
    paymentRules = this.paymentRules.map { it.toDomain() },
)

fun CreateP2PPaymentsRulesResponseDto.toDomain(): CreateP2PPaymentsRulesResponse {
    return CreateP2PPaymentsRulesResponse(
        constraint = this.constraint.toDomain(),
        startOffset = this.startOffset,
        type = this.type,
        windowDuration = this.windowDuration
    )
}

fun CreateP2PPaymentsConstraintResponseDto.toDomain(): CreateP2PPaymentsConstraintResponse {
    return CreateP2PPaymentsConstraintResponse(
        maxAmount = this.maxAmount.toDomain(),
        type = this.type
    )
}

fun CreateP2PPaymentsMaxAmountDto.toDomain(): CreateP2PPaymentsMaxAmount {
    return CreateP2PPaymentsMaxAmount(
        euroCents = this.euroCents
    )
}
