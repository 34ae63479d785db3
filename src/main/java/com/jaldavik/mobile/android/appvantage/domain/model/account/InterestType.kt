/*
 * Enumerates interest and overdraft kinds, with UNKNOWN as a catch-all constant.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.account

enum class InterestType {
    CREDIT_INTEREST,
    BONUS_INTEREST,
    OVERDRAFT_GRANTED,
    OVERDRAFT_TOLERATED,
    UNKNOWN;

    companion object {

    }
}
