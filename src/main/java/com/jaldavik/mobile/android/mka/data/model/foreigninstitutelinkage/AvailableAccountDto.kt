/*
 * Holds one account entry as Gson reads it from JSON and turns it into the domain
 * AvailableAccount. Every field except mbfId is nullable, so a missing key passes through as null;
 * only the account type string is converted.
 */
package com.jaldavik.mobile.android.mka.data.model.foreigninstitutelinkage

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.AvailableAccount

/**
 * DTO of an available account.
 */
data class AvailableAccountDto(
    @SerializedName("accountType") val accountType: String?,
    @SerializedName("matchingAccountNumber") val matchingAccountNumber: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("iban") val iban: String?,
    @SerializedName("displayAccountNumber") val displayAccountNumber: String?,
    @SerializedName("owner") val owner: String?,
    @SerializedName("mbfId") val mbfId: String
) {
    fun toDomainModel(): AvailableAccount {
        // A null accountType, or a null result from AccountType.safeValueOf, falls back to
        // AccountType.UNKNOWN.
        val accountType = this.accountType?.let { AccountType.safeValueOf(it) } ?: AccountType.UNKNOWN
        // Arguments go by position, so their order must match the AvailableAccount constructor.
        return AvailableAccount(
            accountType,
            matchingAccountNumber,
            name,
            iban,
            displayAccountNumber,
            owner,
            mbfId
        )
    }
}
