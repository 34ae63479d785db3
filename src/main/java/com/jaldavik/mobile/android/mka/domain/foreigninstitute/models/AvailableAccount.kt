/*
 * Value holder for one available account: accountType and mbfId are always set, while the
 * remaining fields may be null.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType

data class AvailableAccount(
        val accountType: AccountType,
        val matchingAccountNumber: String?,
        val name: String?,
        val iban: String?,
        val displayAccountNumber: String?,
        val owner: String?,
        val mbfId: String
)
