/*
 * Names the seven things a user can set out to do in the transfer flow, as parcelable singleton
 * objects. The companion maps an integer transfer-type ordinal to an intention, and toHBCIType and
 * toMkaFeature map an intention back to a transfer type or an account feature. The boolean
 * properties group the intentions by kind so callers can branch on them.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer

import android.os.Parcelable
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.smob.android.model.TransferTypes
import kotlinx.parcelize.Parcelize

sealed class UserIntention : Parcelable {

    @Parcelize
    object BankTransfer : UserIntention()

    @Parcelize
    object InternalTransfer : UserIntention()

    @Parcelize
    object CreateStandingOrder : UserIntention()

    @Parcelize
    object CreateTemplate : UserIntention()

    @Parcelize
    object EditStandingOrder : UserIntention()

    @Parcelize
    object EditTemplate : UserIntention()

    @Parcelize
    object EditScheduledTransfer : UserIntention()

    companion object {

        /**
         * Compares the integer with TransferTypes.TransferType ordinals. Any value other than the
         * five listed ordinals, NONE's included, gives CreateTemplate, so this never returns
         * EditTemplate.
         */
        fun fromHBCIType(type: Int): UserIntention {
            return when (type) {
                TransferTypes.TransferType.HKCCS.ordinal -> BankTransfer
                TransferTypes.TransferType.HKCUM.ordinal -> InternalTransfer
                TransferTypes.TransferType.HKCDB.ordinal -> CreateStandingOrder
                TransferTypes.TransferType.HKCDN.ordinal -> EditStandingOrder
                TransferTypes.TransferType.HKCSA.ordinal -> EditScheduledTransfer
                else -> CreateTemplate
            }
        }
    }

    /**
     * True only for the two template intentions, matching the NONE and UNKNOWN branches in the
     * mappers below.
     */
    fun isTemplate(): Boolean = listOf(CreateTemplate, EditTemplate).contains(this)

    val isEditTemplate: Boolean get() = this == EditTemplate

    val isCreateTemplate: Boolean get() = this == CreateTemplate

    val isEditScheduledTransfer: Boolean get() = this == EditScheduledTransfer

    val isEditStandingOrder: Boolean get() = this == EditStandingOrder

    /**
     * True for BankTransfer, InternalTransfer, CreateStandingOrder and CreateTemplate.
     */
    val isNotEditIntention: Boolean get() = !isEditScheduledTransfer && !isEditStandingOrder && !isEditTemplate

    /**
     * Unlike isOnlyBankTransfer, this also accepts InternalTransfer.
     */
    val isTransfer: Boolean get() = this == BankTransfer || this == InternalTransfer

    val isOnlyBankTransfer: Boolean get() = this == BankTransfer

    /**
     * Both template intentions give NONE, so EditTemplate sent through this and then fromHBCIType
     * comes back as CreateTemplate.
     */
    fun toHBCIType(): TransferTypes.TransferType = when (this) {

        BankTransfer -> TransferTypes.TransferType.HKCCS
        InternalTransfer -> TransferTypes.TransferType.HKCUM
        CreateStandingOrder -> TransferTypes.TransferType.HKCDB
        EditStandingOrder -> TransferTypes.TransferType.HKCDN
        EditScheduledTransfer -> TransferTypes.TransferType.HKCSA
        EditTemplate, CreateTemplate -> TransferTypes.TransferType.NONE
    }

    /**
     * Templates have no account feature of their own and yield UNKNOWN.
     */
    fun toMkaFeature(): AccountFeatureType = when (this) {

        BankTransfer -> AccountFeatureType.BANK_TRANSFER
        InternalTransfer -> AccountFeatureType.INTERNAL_TRANSFER
        CreateStandingOrder -> AccountFeatureType.STANDING_ORDER_CREATE
        EditStandingOrder -> AccountFeatureType.STANDING_ORDER_UPDATE
        EditScheduledTransfer -> AccountFeatureType.SCHEDULED_BANK_TRANSFER_UPDATE
        EditTemplate, CreateTemplate -> AccountFeatureType.UNKNOWN
    }
}
