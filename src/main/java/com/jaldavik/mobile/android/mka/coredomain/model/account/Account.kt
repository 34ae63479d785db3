/*
 * Holds one account's identity, balances, dates, type and features as an immutable value, with a
 * lookup that tells whether any attached feature has a given type.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.account

import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Most fields are nullable and may be absent, while featureList, accountType, the matching number
 * and bank code, registered, contractId and foreignAccount are non-null. As a data class, equals,
 * hashCode and copy use every constructor field.
 */
data class Account(val accountId: String,
                   val name: String?,
                   val bic: String?,
                   val iban: String?,
                   val displayAccountNumber: String?,
                   val owner: String?,
                   val balance: Amount?,
                   val balanceEUR: Amount?,
                   val exchangeRate: Amount?,
                   val creditLimit: Amount?,
                   val bookingDate: LocalDate?,
                   val attachableAmount: Amount?,
                   val availableAmount: Amount?,
                   val accountTotal: Amount?,
                   val logoId: String?,
                   val featureList: List<AccountFeature>,
                   val accountType: AccountType,
                   val matchingAccountNumber: String,
                   val matchingBankCode: String,
                   val registered: Boolean,
                   val referenceAccount: String?,
                   val parentAccountId: String?,
                   val contractId: String,
                   val foreignAccount: Boolean,
                   val turnoverMostRecentTimestamp: LocalDateTime?) {
    /**
     * Returns true as soon as one entry in featureList has this type. An empty list gives false,
     * and duplicate entries of the same type do not change the result.
     */
    fun hasFeature(type: AccountFeatureType): Boolean = featureList.any { it.type == type }
}
