/*
 * Models the kinds of transfer flow a user can start as a sealed set of singleton objects that can
 * travel in a Parcel. It maps each kind to a transfer type and answers several yes/no questions
 * about it. On parceling, each object writes one placeholder int. Its own Creator reads that int
 * back and returns the same singleton, so == checks and the when branches below still match after
 * the value passes through a Bundle.
 */
package com.jaldavik.smob.android.transfer.banktransfer

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.smob.android.model.TransferTypes

sealed class UserIntention : Parcelable {
    object BankTransfer: UserIntention() {
        @JvmField
        val CREATOR: Parcelable.Creator<BankTransfer> = BankTransferCreator()

        class BankTransferCreator : Parcelable.Creator<BankTransfer> {
            override fun createFromParcel(parcel: Parcel): BankTransfer {
                // Consumes the placeholder int written by writeToParcel, which keeps the parcel
                // position aligned for whatever is read next. The value itself is ignored.
                parcel.readInt()
                return BankTransfer
            }

            // Required by the Creator contract: returns an array of the requested size with every
            // slot null.
            override fun newArray(size: Int): Array<out BankTransfer?> {
                return arrayOfNulls(size)
            }
        }
    }

    object InternalTransfer: UserIntention() {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalTransfer> = InternalTransferCreator()

        class InternalTransferCreator : Parcelable.Creator<InternalTransfer> {
            override fun createFromParcel(parcel: Parcel): InternalTransfer {
                parcel.readInt()
                return InternalTransfer
            }

            override fun newArray(size: Int): Array<out InternalTransfer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Create a standing order
     */
    object CreateStandingOrder: UserIntention() {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateStandingOrder> = StandingOrderCreator()

        class StandingOrderCreator : Parcelable.Creator<CreateStandingOrder> {
            override fun createFromParcel(parcel: Parcel): CreateStandingOrder {
                parcel.readInt()
                return CreateStandingOrder
            }

            override fun newArray(size: Int): Array<out CreateStandingOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Create a template
     */
    object CreateTemplate: UserIntention() {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateTemplate> = CreateTemplateCreator()

        class CreateTemplateCreator: Parcelable.Creator<CreateTemplate> {
            override fun createFromParcel(parcel: Parcel): CreateTemplate {
                parcel.readInt()
                return CreateTemplate
            }

            override fun newArray(size: Int): Array<out CreateTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Edit a standing order
     */
    object EditStandingOrder: UserIntention() {
        @JvmField
        val CREATOR: Parcelable.Creator<EditStandingOrder> = EditStandingOrderCreator()

        class EditStandingOrderCreator: Parcelable.Creator<EditStandingOrder> {
            override fun createFromParcel(parcel: Parcel): EditStandingOrder {
                parcel.readInt()
                return EditStandingOrder
            }

            override fun newArray(size: Int): Array<out EditStandingOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Edit a template
     */
    object EditTemplate: UserIntention() {
        @JvmField
        val CREATOR: Parcelable.Creator<EditTemplate> = EditTemplateCreator()

        class EditTemplateCreator : Parcelable.Creator<EditTemplate> {
            override fun createFromParcel(parcel: Parcel): EditTemplate {
                parcel.readInt()
                return EditTemplate
            }

            override fun newArray(size: Int): Array<out EditTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Edit a scheduled transfer
     */
    object EditScheduledTransfer: UserIntention() {
        @JvmField
        val CREATOR: Parcelable.Creator<EditScheduledTransfer> = ScheduledTransferCreator()

        class ScheduledTransferCreator : Parcelable.Creator<EditScheduledTransfer> {
            override fun createFromParcel(parcel: Parcel): EditScheduledTransfer {
                parcel.readInt()
                return EditScheduledTransfer
            }

            override fun newArray(size: Int): Array<out EditScheduledTransfer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Needs no else branch because every subtype is an object, so adding a new subtype fails to
     * compile until it gets a branch here. CreateTemplate and EditTemplate both map to NONE, so
     * the segment alone cannot tell the two template intentions apart.
     */
    fun toSegment() = when (this) {
        BankTransfer -> TransferTypes.TransferType.HKCCS
        InternalTransfer -> TransferTypes.TransferType.HKCUM

        CreateStandingOrder -> TransferTypes.TransferType.HKCDB
        CreateTemplate -> TransferTypes.TransferType.NONE

        EditStandingOrder -> TransferTypes.TransferType.HKCDN
        EditTemplate -> TransferTypes.TransferType.NONE
        EditScheduledTransfer -> TransferTypes.TransferType.HKCSA
    }

    fun isScheduledTransfer() = this == EditScheduledTransfer
    fun isEditStandingOrder() = this == EditStandingOrder
    /**
     * Compares by equality against both template objects, so it is true only for CreateTemplate
     * and EditTemplate.
     */
    fun isTemplate() = listOf(CreateTemplate, EditTemplate).contains(this)

    fun isCreateTemplate() = this == CreateTemplate
    fun isEditTemplate() = this == EditTemplate

    /**
     * Returns false only for the three editing intentions. BankTransfer, InternalTransfer,
     * CreateStandingOrder and CreateTemplate all count as plain.
     */
    fun isPlainTransfer() = when (this) {
        is EditScheduledTransfer,
        is EditStandingOrder,
        is EditTemplate -> false
        else -> true
    }

    override fun describeContents(): Int = 0
    /**
     * Writes the int 1 only so that each Creator has something to read back. The subtype is not
     * recorded in this call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
