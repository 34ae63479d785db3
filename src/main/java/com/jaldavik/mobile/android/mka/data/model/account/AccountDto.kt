package com.jaldavik.mobile.android.mka.data.model.account

import app.strings.StringTable
import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.data.model.feature.FeatureDto
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Gson fills these properties by reflection, not through this constructor, so the non-null Kotlin
 * types are not checked when the JSON is read.
 */
data class AccountDto(
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("bic")
    val bic: String?,
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("displayAccountNumber")
    val displayAccountNumber: String,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("balance")
    val balance: AmountDto?,
    @SerializedName("balanceEUR")
    val balanceEUR: AmountDto?,
    @SerializedName("exchangeRate")
    val exchangeRate: AmountDto?,
    @SerializedName("creditLimit")
    val creditLimit: AmountDto?,
    @SerializedName("bookingDate")
    val bookingDate: LocalDate?,
    @SerializedName("attachableAmount")
    val attachableAmount: AmountDto?,
    @SerializedName("availableAmount")
    val availableAmount: AmountDto?,
    @SerializedName("accountTotal")
    val accountTotal: AmountDto?,
    @SerializedName("logoId")
    val logoId: String?,
    @SerializedName("features")
    val featureList: List<FeatureDto>,
    @SerializedName("accountType")
    val accountType: String?,
    @SerializedName("matchingAccountNumber")
    val matchingAccountNumber: String,
    @SerializedName("matchingBankCode")
    val matchingBankCode: String,
    @SerializedName("registered")
    val registered: Boolean,
    @SerializedName("referenceAccount")
    val referenceAccount: String?,
    @SerializedName("parentAccountId")
    val parentAccountId: String?,
    @SerializedName("turnoverMostRecentTimestamp")
    val turnoverMostRecentTimestamp: String?
) {

    // Each absent AmountDto stays null rather than becoming a default amount. An empty feature
    // list maps to an empty list. contractId and foreignAccount are passed by position, so they
    // must stay in Account's parameter order.
    fun toDomainModel(contractId: String, foreignAccount: Boolean): Account =
        Account(
            accountId,
            name,
            bic,
            iban,
            displayAccountNumber,
            owner,
            balance?.toDomainModel(),
            balanceEUR?.toDomainModel(),
            exchangeRate?.toDomainModel(),
            creditLimit?.toDomainModel(),
            bookingDate,
            attachableAmount?.toDomainModel(),
            availableAmount?.toDomainModel(),
            accountTotal?.toDomainModel(),
            logoId,
            featureList.map { it.toAccountFeature() },
            AccountType.safeValueOf(accountType),
            matchingAccountNumber,
            matchingBankCode,
            registered,
            referenceAccount,
            parentAccountId,
            contractId,
            foreignAccount,
            // An unparsable timestamp yields null instead of failing the conversion
            turnoverMostRecentTimestamp?.let {
                // The parsed value has no zone or offset and keeps the wall-clock fields exactly
                // as written.
                runCatching { LocalDateTime.parse(it, turnoverMostRecentTimestampFormatter) }.getOrNull()
            }
        )

    // Companion members are created once, so every conversion reuses the same immutable formatter.
    companion object {
        private const val turnoverMostRecentTimestampPattern = "uuuu-MM-dd-HH.mm.ss.SSSSSS"
        // The pattern is read from StringTable when the companion initialises. If it is not a
        // valid pattern, ofPattern throws there.
        private val turnoverMostRecentTimestampFormatter =
            DateTimeFormatter.ofPattern(StringTable.get(417))
    }
}
