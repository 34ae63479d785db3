/*
 * Codes that are not listed fall through to UNKNOWN rather than failing.
 */
package com.jaldavik.mobile.android.hybridbanking.extensions

import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType

// Maps the numeric HBCI account kind (kontoArt) to the MKA account type.
val HbciAccount.mkaAccountType: AccountType
    get() =
        when (kontoArt) {
            1 -> AccountType.GIRO
            // Two codes share a type: 3 and 18 both give SAVINGS, and 10 and 19 below both give
            // BLC.
            3 -> AccountType.SAVINGS
            18 -> AccountType.SAVINGS
            4 -> AccountType.TIME_DEPOSIT
            5 -> AccountType.DWP
            6 -> AccountType.LOAN
            7 -> AccountType.CC
            20 -> AccountType.DEKA
            10 -> AccountType.BLC
            19 -> AccountType.BLC
            36 -> AccountType.INSURANCE
            else -> AccountType.UNKNOWN
        }
