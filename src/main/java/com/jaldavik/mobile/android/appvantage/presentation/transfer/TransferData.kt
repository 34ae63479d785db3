/*
 * Bundles every field of a transfer into one Parcelable value so it can be passed between Android
 * components. `writeToParcel` and `TransferDataCreator` must walk the fields in exactly the same
 * order, because a Parcel stores no field names; adding or moving a field means changing both.
 * Enums travel by name, the amount as a nested Parcelable, the dates as Serializable, and the
 * optional cycle behind a presence flag.
 */
package com.jaldavik.mobile.android.appvantage.presentation.transfer

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.appvantage.domain.model.common.Amount
import com.jaldavik.mobile.android.appvantage.presentation.transfer.standingorder.TransferCycle
import sf.ExecutionDate

data class TransferData(
        val id: String?,
        val featureType: AccountFeatureType,
        val transferType: TransferType,
        val accountId: String,
        val accountKey: String,
        val senderIban: String?,
        val senderName: String,
        val beneficiary: String,
        val iban: String,
        val bic: String?,
        val beneficiaryAccountKey: String?,
        val amount: Amount,
        val reference: String?,
        val executionDate: ExecutionDate?,
        val lastExecutionDate: ExecutionDate?,
        val transferCycle: TransferCycle?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            // Enums are stored by constant name and restored with `valueOf`, which throws for a
            // name the enum does not contain.
            writeString(featureType.name)
            writeString(transferType.name)
            writeString(accountId)
            writeString(accountKey)
            writeString(senderIban)
            writeString(senderName)
            writeString(beneficiary)
            writeString(iban)
            writeString(bic)
            writeString(beneficiaryAccountKey)
            writeParcelable(amount, flags)
            writeString(reference)
            writeSerializable(executionDate)
            writeSerializable(lastExecutionDate)
            // A 1 or 0 flag comes before the cycle so the reader knows whether a name string
            // follows. For example, a null cycle writes only 0.
            if (transferCycle != null) {
                writeInt(1)
                writeString(transferCycle.name)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferData> = TransferDataCreator()
    }

    class TransferDataCreator : Parcelable.Creator<TransferData> {
        override fun createFromParcel(parcel: Parcel): TransferData = parcel.run {
            val id = readString()
            // Each read mirrors the matching write above; one mismatch shifts every later field.
            val featureType = AccountFeatureType.valueOf(readString())
            val transferType = TransferType.valueOf(readString())
            val accountId = readString()
            val accountKey = readString()
            val senderIban = readString()
            val senderName = readString()
            val beneficiary = readString()
            val iban = readString()
            val bic = readString()
            val beneficiaryAccountKey = readString()
            // Amount is read with this class's loader so its class can be resolved.
            val amount = readParcelable<Amount>(TransferData::class.java.classLoader)
            val reference = readString()
            // `readSerializable` returns an untyped object, so a cast restores the date type; a
            // null that was written stays null.
            val executionDate = readSerializable() as ExecutionDate?
            val lastExecutionDate = readSerializable() as ExecutionDate?
            val transferCycle = if (readInt() == 0) null else TransferCycle.valueOf(readString())
            // Arguments follow the declared property order.
            TransferData(
                    id, featureType, transferType, accountId, accountKey, senderIban, senderName,
                    beneficiary, iban, bic, beneficiaryAccountKey, amount, reference,
                    executionDate, lastExecutionDate, transferCycle
            )
        }

        override fun newArray(size: Int): Array<TransferData?> = arrayOfNulls(size)
    }
}
