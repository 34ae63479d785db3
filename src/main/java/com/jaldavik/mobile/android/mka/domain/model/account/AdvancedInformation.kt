/*
 * Groups an account's type with its list of interest information entries.
 */
package com.jaldavik.mobile.android.mka.domain.model.account

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType

data class AdvancedInformation(
    val accountType: AccountType,
    val interestInformation: List<InterestInformation>
)
