package com.jaldavik.mobile.android.mka.persistence.entities.account

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Because this is a data class, equality and `copy` cover all 25 properties. That includes
 * `featureList`, so two entities with the same features in a different order are not equal. Every
 * nullable property stays null through both conversions, and an empty feature list maps to an
 * empty list.
 */
data class AccountEntity(
    val accountId: String,
    val name: String?,
    val bic: String?,
    val iban: String?,
    val displayAccountNumber: String?,
    val owner: String?,
    val balance: AmountEntity?,
    val balanceEUR: AmountEntity?,
    val exchangeRate: AmountEntity?,
    val creditLimit: AmountEntity?,
    val bookingDate: LocalDate?,
    val attachableAmount: AmountEntity?,
    val availableAmount: AmountEntity?,
    val accountTotal: AmountEntity?,
    val logoId: String?,
    val featureList: List<AccountFeatureEntity>,
    val accountType: String,
    val matchingAccountNumber: String,
    val matchingBankCode: String,
    val registered: Boolean,
    val referenceAccount: String?,
    val parentAccountId: String?,
    val contractId: String,
    val foreignAccount: Boolean,
    val turnoverMostRecentTimestamp: LocalDateTime?
) {
    /**
     * Each optional amount is wrapped only when present, through `?.let`, so a null balance stays
     * null instead of becoming an `AmountEntity`. `accountType` is stored as the enum constant's
     * `name`. Renaming a constant therefore changes the string saved for new rows, while older
     * rows keep the old name.
     */
    constructor(account: Account) : this(
        accountId = account.accountId,
        name = account.name,
        bic = account.bic,
        iban = account.iban,
        displayAccountNumber = account.displayAccountNumber,
        owner = account.owner,
        balance = account.balance?.let { AmountEntity(it) },
        balanceEUR = account.balanceEUR?.let { AmountEntity(it) },
        exchangeRate = account.exchangeRate?.let { AmountEntity(it) },
        creditLimit = account.creditLimit?.let { AmountEntity(it) },
        bookingDate = account.bookingDate,
        attachableAmount = account.attachableAmount?.let { AmountEntity(it) },
        availableAmount = account.availableAmount?.let { AmountEntity(it) },
        accountTotal = account.accountTotal?.let { AmountEntity(it) },
        logoId = account.logoId,
        featureList = account.featureList.map { AccountFeatureEntity(it) },
        accountType = account.accountType.name,
        matchingAccountNumber = account.matchingAccountNumber,
        matchingBankCode = account.matchingBankCode,
        registered = account.registered,
        referenceAccount = account.referenceAccount,
        parentAccountId = account.parentAccountId,
        contractId = account.contractId,
        foreignAccount = account.foreignAccount,
        turnoverMostRecentTimestamp = account.turnoverMostRecentTimestamp
    )

    fun toDomainModel(): Account {
        // Named arguments keep each property matched to its domain field, so reordering the
        // `Account` parameters cannot silently swap values here.
        return Account(
            accountId = accountId,
            name = name,
            bic = bic,
            iban = iban,
            displayAccountNumber = displayAccountNumber,
            owner = owner,
            balance = balance?.toDomainModel(),
            balanceEUR = balanceEUR?.toDomainModel(),
            exchangeRate = exchangeRate?.toDomainModel(),
            creditLimit = creditLimit?.toDomainModel(),
            bookingDate = bookingDate,
            attachableAmount = attachableAmount?.toDomainModel(),
            availableAmount = availableAmount?.toDomainModel(),
            accountTotal = accountTotal?.toDomainModel(),
            logoId = logoId,
            featureList = featureList.map { it.toDomainModel() },
            accountType = AccountType.safeValueOf(accountType),
            matchingAccountNumber = matchingAccountNumber,
            matchingBankCode = matchingBankCode,
            registered = registered,
            referenceAccount = referenceAccount,
            parentAccountId = parentAccountId,
            contractId = contractId,
            foreignAccount = foreignAccount,
            turnoverMostRecentTimestamp = turnoverMostRecentTimestamp
        )
    }
}
