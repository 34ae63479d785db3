/*
 * Carries one transfer's details (sender, beneficiary, amount, dates and optional repeat cycle)
 * between Android components as a Parcelable. writeToParcel writes each field in a fixed order,
 * and the nested Creator reads them back in that same order. Enums travel as their constant names,
 * dates as Serializable values, and the optional cycle sits behind an int marker.
 */
package com.jaldavik.mobile.android.mka.presentation.transfer

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.presentation.transfer.standingorder.TransferCycle
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

data class TransferData(
    val id: String?,
    val featureType: AccountFeatureType,
    val transferType: TransferType,
    val accountId: String,
    val senderIban: String?,
    val senderName: String,
    val beneficiary: String,
    val iban: String,
    val bic: String?,
    val beneficiaryAccountId: String?,
    val amount: Amount,
    val reference: String?,
    val executionDate: LocalDate?,
    val lastExecutionDate: LocalDate?,
    val transferCycle: TransferCycle?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each write here must line up one-for-one with a read in createFromParcel; adding, removing
     * or reordering a field on one side only misaligns every value after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // Written as the constant name, so renaming a constant makes valueOf throw
            // IllegalArgumentException when an older parcel is read.
            writeString(featureType.name)
            writeString(transferType.name)
            writeString(accountId)
            writeString(senderIban)
            writeString(senderName)
            writeString(beneficiary)
            writeString(iban)
            writeString(bic)
            writeString(beneficiaryAccountId)
            writeParcelable(amount, flags)
            writeString(reference)
            // writeSerializable accepts null, so an unset date reads back as null.
            writeSerializable(executionDate)
            writeSerializable(lastExecutionDate)
            // Presence flag for the optional transfer cycle
            if (transferCycle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(transferCycle.name)
            }
        }
    }

    class Creator : Parcelable.Creator<TransferData> {
        /**
         * Fields read with !! throw NullPointerException if the parcel holds null where the
         * constructor needs a non-null value.
         */
        override fun createFromParcel(parcel: Parcel) = TransferData(
            id = parcel.readString(),
            featureType = AccountFeatureType.valueOf(parcel.readString()!!),
            transferType = TransferType.valueOf(parcel.readString()!!),
            accountId = parcel.readString()!!,
            senderIban = parcel.readString(),
            senderName = parcel.readString()!!,
            beneficiary = parcel.readString()!!,
            iban = parcel.readString()!!,
            bic = parcel.readString(),
            beneficiaryAccountId = parcel.readString(),
            amount = parcel.readParcelable<Amount>(TransferData::class.java.classLoader)!!,
            reference = parcel.readString(),
            executionDate = parcel.readSerializable() as LocalDate?,
            lastExecutionDate = parcel.readSerializable() as LocalDate?,
            transferCycle = if (parcel.readInt() == 0) null else TransferCycle.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<TransferData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferData> = Creator()
    }
}
