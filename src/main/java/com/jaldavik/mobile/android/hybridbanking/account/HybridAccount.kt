/*
 * Builds one immutable account view from an MKA `Account`, an HBCI `Konto`, or both, and
 * identifies it by a sealed `Id` whose variant records which sources were present. The factory
 * `of` first picks the `Id` variant from which inputs are non-null, then fills each field, mostly
 * preferring the MKA value and falling back to the HBCI one. The `Id` variants are Parcelable;
 * each writes its fields in exactly the order its `CREATOR` reads them back. `accountGrouping` is
 * derived from `type` on every access.
 */
package com.jaldavik.mobile.android.hybridbanking.account

import android.os.Parcel
import android.os.Parcelable
import app.strings.StringTable
import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.hybridbanking.HybridConstants
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountGrouping
import com.jaldavik.mobile.android.hybridbanking.extensions.mkaAccountType
import com.jaldavik.mobile.android.hybridbanking.icon.MkaIconId
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.widgets.repositories.account.Account as WidgetAccount
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime

data class HybridAccount(
    val id: Id,
    val type: AccountType,
    val name: String?,
    val iban: String?,
    val displayAccountNumber: String?,
    val bic: String?,
    val bankCode: String?,
    val owner: String?,
    val referenceAccount: String?,
    val parentAccountId: String?,
    val balance: Amount?,
    val balanceEUR: Amount?,
    val exchangeRate: Amount?,
    val unbookedTurnoverBalance: Amount?,
    val lastUpdated: LocalDateTime?,
    val isSparkasse: Boolean,
    val isDepot: Boolean,
    val isBlc: Boolean,
    val supportsMkaTurnovers: Boolean,
    val logoId: ImageId,
    val foreignAccount: Boolean,
    val contractId: String?
) {
    /**
     * The base holds both ids as nullable: `HybridId` sets both, `HbciId` only the Long and
     * `MkaId` only the String. The `OrThrow` accessors let a caller insist on one side and fail
     * with an `IllegalStateException` naming the concrete subclass when that side is missing.
     */
    sealed class Id(val hbciAccountIdOrNull: Long?, val mkaIdOrNull: String?) : Parcelable {

        abstract val matchingAccountId: MatchingAccountId

        /**
         * Throws for every `MkaId`, because it passes null as the HBCI id; the message is a
         * string-table entry followed by the subclass name.
         */
        val hbciAccountIdOrThrow: Long
            get() = hbciAccountIdOrNull
                ?: throw IllegalStateException(StringTable.lookup(3460) + this::class.simpleName)

        /**
         * Throws for every `HbciId`, because it passes null as the MKA id.
         */
        val mkaIdOrThrow: String
            get() = mkaIdOrNull
                ?: throw IllegalStateException("mka id does not exist on id type ${this::class.simpleName}")

        data class HybridId(
            val mkaAccountId: String,
            val hbciAccountId: Long,
            override val matchingAccountId: MatchingAccountId
        ) : Id(hbciAccountId, mkaAccountId) {
            override fun describeContents(): Int = 0
            // The order here is String, Long, Parcelable. `createFromParcel` below must read in
            // the same order, or it will misread every field.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(mkaAccountId)
                parcel.writeLong(hbciAccountId)
                parcel.writeParcelable(matchingAccountId, flags)
            }

            companion object CREATOR : Parcelable.Creator<HybridId> {
                /**
                 * The `!!` operators make a parcel holding a null string or a null
                 * `MatchingAccountId` throw `NullPointerException` instead of producing a partial
                 * id.
                 */
                override fun createFromParcel(parcel: Parcel): HybridId {
                    return HybridId(
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readParcelable<MatchingAccountId>(HybridId::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<HybridId?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class HbciId(
            val accountId: Long,
            override val matchingAccountId: MatchingAccountId
        ) : Id(accountId, null) {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The order is Long then Parcelable, mirrored by `createFromParcel` below.
                parcel.writeLong(accountId)
                parcel.writeParcelable(matchingAccountId, flags)
            }

            companion object CREATOR : Parcelable.Creator<HbciId> {
                override fun createFromParcel(parcel: Parcel): HbciId {
                    return HbciId(
                        parcel.readLong(),
                        parcel.readParcelable<MatchingAccountId>(HbciId::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<HbciId?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class MkaId(
            val accountId: String,
            override val matchingAccountId: MatchingAccountId
        ) : Id(null, accountId) {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The order is String then Parcelable, mirrored by `createFromParcel` below.
                parcel.writeString(accountId)
                parcel.writeParcelable(matchingAccountId, flags)
            }

            companion object CREATOR : Parcelable.Creator<MkaId> {
                override fun createFromParcel(parcel: Parcel): MkaId {
                    return MkaId(
                        parcel.readString()!!,
                        parcel.readParcelable<MatchingAccountId>(MkaId::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<MkaId?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This is a getter without a backing field, so it always follows `type` and takes no part in
     * the data class's `equals` or `copy`.
     */
    val accountGrouping: HybridAccountGrouping
        get() = HybridAccountGrouping.fromAccountType(type)

    companion object {

        // At least one of `mkaAccount` and `hbciAccount` must be non-null, otherwise an
        // `IllegalArgumentException` is thrown. `accountSetting` is consulted only when an MKA
        // account is given.
        @Suppress("LongMethod")
        fun of(
            mkaAccount: Account?,
            hbciAccount: Konto?,
            isSparkasse: Boolean,
            accountSetting: AccountSetting? = null
        ): HybridAccount {
            // The both-present case is tested first, so a pair becomes a `HybridId`. That variant
            // takes its `matchingAccountId` from the MKA account, and the HBCI one is ignored.
            val id = when {
                mkaAccount != null && hbciAccount != null -> Id.HybridId(
                    mkaAccountId = mkaAccount.accountId,
                    hbciAccountId = hbciAccount.id,
                    matchingAccountId = mkaAccount.matchingAccountId,
                )

                mkaAccount != null -> Id.MkaId(
                    accountId = mkaAccount.accountId,
                    matchingAccountId = mkaAccount.matchingAccountId,
                )

                hbciAccount != null -> Id.HbciId(
                    accountId = hbciAccount.id,
                    matchingAccountId = hbciAccount.matchingAccountId,
                )

                else -> throw IllegalArgumentException("At least one account is required to create a HybridAccount")
            }

            // The elvis operator falls back only on null, so an empty MKA IBAN still wins over the
            // HBCI value. The same holds for `bankCode` below, which also drives both logo
            // choices.
            val iban = mkaAccount?.iban ?: hbciAccount?.account?.iban

            val bankCode = mkaAccount?.matchingBankCode ?: hbciAccount?.account?.blz

            // One specific bank code gets a fixed logo instead of the account's own icon
            val usesNbfLogo = bankCode == StringTable.lookup(10014)
            // A match yields a `ResourceId`, while a non-match yields null, so the `logoId` chain
            // falls through to the MKA logo and then to the default icon for `isSparkasse` and
            // `bankCode`.
            val logoResource = if (usesNbfLogo) {
                R.drawable.nbf_logo_bw_more
            } else {
                null
            }?.let { ImageId.ResourceId(it) }

            // When `mkaAccount` is null, the `when` above has already ensured `hbciAccount` is
            // non-null, so the `!!` on `type` holds. `name` is the one field that prefers HBCI
            // over MKA. `displayAccountNumber` tries the MKA display number, then the formatted
            // HBCI IBAN, then the raw HBCI account number. HBCI-only accounts get false for
            // `supportsMkaTurnovers` and `foreignAccount`, and MKA-only accounts get false for
            // `isDepot` and `isBlc`.
            return HybridAccount(
                id = id,
                type = mkaAccount?.accountType
                    ?: hbciAccount!!.account.mkaAccountType,
                name = hbciAccount?.account?.name ?: mkaAccount?.name,
                iban = iban,
                displayAccountNumber = mkaAccount?.displayAccountNumber
                    ?: hbciAccount?.iban?.let { IbanFormatter.format(it) }
                    ?: hbciAccount?.accountNumber,
                bic = mkaAccount?.bic ?: hbciAccount?.account?.bic,
                bankCode = bankCode,
                owner = mkaAccount?.owner ?: hbciAccount?.account?.owner,
                referenceAccount = mkaAccount?.referenceAccount,
                parentAccountId = mkaAccount?.parentAccountId,
                balance = mkaAccount?.balance ?: when {
                    // The HBCI balance of a Bauspar turnover account comes from
                    // `blcSaldoAsAmount`; all other accounts use `saldoAsAmount`. Because `==
                    // true` implies a non-null value, `hbciAccount` is smart-cast here.
                    hbciAccount?.isBausparUmsatzKonto() == true -> hbciAccount.blcSaldoAsAmount
                    else -> hbciAccount?.saldoAsAmount
                },
                balanceEUR = (mkaAccount?.balanceEUR
                    ?: (mkaAccount?.balance ?: if (hbciAccount?.isBausparUmsatzKonto() == true) {
                        // An MKA `balanceEUR` is taken as-is. Otherwise the same balance fallback
                        // is recomputed and kept only if it is in euro. For example, MKA
                        // `balanceEUR` null with a balance of 100 USD gives null, while an
                        // HBCI-only saldo of 50 EUR gives 50 EUR.
                        hbciAccount.blcSaldoAsAmount
                    } else {
                        hbciAccount?.saldoAsAmount
                    })?.takeIf { it.isEuro }
                ),
                exchangeRate = mkaAccount?.exchangeRate,
                lastUpdated = when {
                    // With an MKA account present, the HBCI refresh timestamp is ignored even when
                    // a Konto was also passed, and the value is null without `accountSetting`. The
                    // HBCI timestamp is converted to a zoned date-time and then reduced to local
                    // time, dropping the zone.
                    mkaAccount != null -> accountSetting?.turnoversRefreshedAt
                    else -> hbciAccount?.account?.refreshTimestamp
                        ?.let { DateTimeUtils.toZonedDateTime(it).toLocalDateTime() }
                },
                unbookedTurnoverBalance = when {
                    // This follows the same rule as `lastUpdated`. An MKA account takes its value
                    // only from `accountSetting.earmarkedBalance`, so it is null when no setting
                    // is passed, and only HBCI-only accounts use the unbooked saldo.
                    mkaAccount != null -> accountSetting?.earmarkedBalance
                    else -> hbciAccount?.unbookedSaldoAsAmount
                },
                isSparkasse = isSparkasse,
                isDepot = hbciAccount?.isDepot() == true,
                isBlc = hbciAccount?.isBausparUmsatzKonto() == true,
                supportsMkaTurnovers = mkaAccount
                    ?.featureList
                    ?.any { HybridConstants.supportedMkaTurnoverAccountFeatures.contains(it.type) }
                    ?: false,
                logoId = logoResource
                    ?: mkaAccount?.logoId?.let { MkaIconId(it) }
                    ?: ImageId.ResourceId(
                        WidgetAccount.getDefaultResourceIcon(
                            isSparkasse,
                            bankCode
                        )
                    ),
                foreignAccount = mkaAccount?.foreignAccount ?: false,
                contractId = mkaAccount?.contractId
            )
        }
    }
}
