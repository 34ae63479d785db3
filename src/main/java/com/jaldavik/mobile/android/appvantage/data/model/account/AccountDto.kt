package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import com.jaldavik.mobile.android.appvantage.data.model.securitymethod.SecurityMethodDto
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountType
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountUserStatus
import sf.Account
import sf.DateDto

/**
 * Fields declared nullable may be missing from the response and stay null in the domain model,
 * while accountKey, featureList and the four Boolean flags are typed as always present.
 */
data class AccountDto(
    @SerializedName("accountId")
    val accountId: String?,
    @SerializedName("accountKey")
    val accountKey: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("bic")
    val bic: String?,
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("foreignAccount")
    val foreignAccount: Boolean,
    @SerializedName("displayAccountNumber")
    val displayAccountNumber: String?,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("balance")
    val balance: AmountDto?,
    @SerializedName("balanceEUR")
    val balanceEUR: AmountDto?,
    @SerializedName("exchangeRate")
    val exchangeRate: AmountDto?,
    @SerializedName("balanceEarmarked")
    val balanceEarmarked: AmountDto?,
    @SerializedName("securityMethods")
    val securityMethods: List<SecurityMethodDto>?,
    @SerializedName("logoId")
    val logoId: String?,
    @SerializedName("featureList")
    val featureList: List<AccountFeatureDto>,
    @SerializedName("loginSavedOnServerSide")
    val loginSavedOnServerSide: Boolean,
    @SerializedName("upToDate")
    val upToDate: Boolean,
    @SerializedName("lastUpdateTimestamp")
    val lastUpdateTimestamp: DateDto?,
    @SerializedName("accountType")
    val accountType: String?,
    @SerializedName("mbfObvId")
    val mbfObvId: String?,
    @SerializedName("userStatus")
    val userStatus: String?,
    @SerializedName("matchingAccountNumber")
    val matchingAccountNumber: String?,
    @SerializedName("matchingBankCode")
    val matchingBankCode: String?,
    @SerializedName("registered")
    val registered: Boolean,
) {
    // Returns null instead of an Account when accountId is null, so a record without an id gives
    // no domain object; with an id, every field is copied or converted.
    fun toDomainModel() = accountId?.let {
        // Tracing the number fallback: if displayAccountNumber is null and iban is set, the iban
        // is shown; if both are null, matchingAccountNumber is used; if all three are null, the
        // domain value is null. Each amount and the security method list is converted only when
        // present and otherwise stays null.
        Account(
            accountId = it,
            accountKey = accountKey,
            accountName = name,
            bic = bic,
            iban = iban,
            foreignAccount = foreignAccount,
            // Falls back to the IBAN, then to the matching account number
            displayAccountNumber = displayAccountNumber ?: iban ?: matchingAccountNumber,
            owner = owner,
            balance = balance?.toDomainModel(),
            balanceEUR = balanceEUR?.toDomainModel(),
            exchangeRate = exchangeRate?.toDomainModel(),
            balanceEarmarked = balanceEarmarked?.toDomainModel(),
            securityMethods = securityMethods?.map { securityMethodDto -> securityMethodDto.toDomainModel() },
            logoId = logoId,
            featureList = featureList.map { accountFeatureDto: AccountFeatureDto ->
                accountFeatureDto.toDomainModel()
            },
            loginSavedOnServerSide = loginSavedOnServerSide,
            upToDate = upToDate,
            lastUpdateTimestamp = lastUpdateTimestamp,
            accountType = AccountType.fromValue(accountType),
            mbfObvId = mbfObvId,
            userStatus = AccountUserStatus.fromValue(userStatus),
            matchingAccountNumber = matchingAccountNumber,
            matchingBankCode = matchingBankCode,
            registered = registered,
        )
    }
}
