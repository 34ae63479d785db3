/*
 * Maps account types onto eight list groups, each carrying the string resource of its heading.
 */
package com.jaldavik.mobile.android.hybridbanking.account.list

import androidx.annotation.StringRes
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.smob.android.R

/**
 * The account list's groups by account type, in display order. The order is that of the HBCI
 * accounts' AccountCategory, whose ordinal the old sorting stored, so both give the same group.
 */
enum class HybridAccountGrouping(@StringRes val nameStringResource: Int) {
    /**
     * Moving or inserting a constant changes every later ordinal, and with it both the display
     * order and the agreement with the AccountCategory ordinals.
     */
    GIRO_CC(R.string.nbf_account_list_widget_group_type_giro_cc),
    SAVINGS(R.string.nbf_account_list_widget_group_type_savings),
    DEPOT(R.string.nbf_account_list_widget_group_type_depot),
    LOAN(R.string.nbf_account_list_widget_group_type_loan),
    HOME_SAVINGS(R.string.nbf_account_list_widget_group_type_home_savings),
    INSURANCE(R.string.nbf_account_list_widget_group_type_insurance),
    ASSETS(R.string.nbf_account_list_widget_group_type_assets),
    OTHER(R.string.nbf_account_list_widget_group_type_other);

    companion object {
        /**
         * Several types share one group: giro and credit card land together, every securities and
         * broker type falls into DEPOT, and BLC is the home savings group. Any type not named
         * here, including types added to AccountType later, falls into OTHER instead of failing.
         */
        fun fromAccountType(type: AccountType): HybridAccountGrouping =
            when (type) {
                AccountType.GIRO, AccountType.CC -> GIRO_CC
                AccountType.SAVINGS, AccountType.TIME_DEPOSIT, AccountType.NESTEGG,
                AccountType.SUSTAINABILITY, AccountType.INVESTMENT_SAVING -> SAVINGS
                AccountType.PORTFOLIO, AccountType.DWP, AccountType.DEKA, AccountType.DEKA_LUX,
                AccountType.DEPOT_MAX, AccountType.S_BROKER_HBCI, AccountType.S_BROKER_REST,
                AccountType.BEVESTOR, AccountType.FYNDUS -> DEPOT
                AccountType.LOAN -> LOAN
                AccountType.BLC -> HOME_SAVINGS
                AccountType.INSURANCE -> INSURANCE
                AccountType.ASSET -> ASSETS
                else -> OTHER
            }
    }
}
