package com.jaldavik.mobile.android.mka.domain.model.account

/**
 * Contains the interest information like [InterestType] and current [interest].
 * [interest] should contain a [Interest] or a list of [Interest] descriptions if available.
 *
 * @see Interest
 * @see InterestType
 */
data class InterestInformation(
        val interestType: InterestType,
        val interest: List<Interest>
)
