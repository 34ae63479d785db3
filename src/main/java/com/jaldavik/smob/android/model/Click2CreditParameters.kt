/*
 * Holds Click2Credit turnover amount limits, maximum turnover age in days, an IBAN and a
 * loan-eligibility flag; id defaults to -1.
 */
package com.jaldavik.smob.android.model

data class Click2CreditParameters(
        var id: Long = -1L,
        val minimalerUmsatzbetrag: Long,
        val maximalerUmsatzbetrag: Long,
        val maximalesUmsatzalterTage: Int,
        val iban: String,
        val kennzeichenDarlehensfaehigkeit: Boolean
)
