package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountType
import sf.AvailableAccount

/**
 * JSON keys match the property names one for one, so renaming a property without its
 * SerializedName leaves the wire format unchanged.
 */
data class AvailableAccountDto(
    @SerializedName("accountType")
    val accountType: String?,
    @SerializedName("matchingAccountNumber")
    val matchingAccountNumber: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("displayAccountNumber")
    val displayAccountNumber: String?,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("mbfId")
    val mbfId: String
) {
    /**
     * A null accountType, or a null result from AccountType.parse, becomes
     * AccountType.UNKNOWN. All other fields are copied across unchanged.
     */
    fun toDomainModel(): AvailableAccount {
        return AvailableAccount(
            accountType = accountType?.let { AccountType.parse(it) } ?: AccountType.UNKNOWN,
            matchingAccountNumber = matchingAccountNumber,
            name = name,
            iban = iban,
            displayAccountNumber = displayAccountNumber,
            owner = owner,
            mbfId = mbfId
        )
    }
}
